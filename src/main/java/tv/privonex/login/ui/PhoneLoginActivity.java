/*
 * Runs a login screen that accepts a phone number or an email address, with two text fields, a
 * forgot-password link and a login button. One watcher class, told apart by an id, tracks whether
 * each field is non-empty and enables the button only when both are. The button calls submit,
 * which hands the trimmed values to ThirdPartyLoginPresenter. Registration and password recovery
 * open PhoneRegisteredActivity for a result; an OK result from either, or a login success reported
 * through LoginView, ends this screen with RESULT_OK.
 */
package tv.privonex.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import tv.privonex.R;
import tv.privonex.base.po.POMember;
import tv.privonex.base.ui.BaseFragmentActivity;

import unnamed.LoginView;
import unnamed.StringUtil;
import unnamed.ThirdPartyLoginPresenter;
import unnamed.ToastUtil;

public class PhoneLoginActivity extends BaseFragmentActivity implements View.OnClickListener,LoginView<POMember>{
    /**
     * Bound fields are package-visible because the matching ViewBinder in this package assigns
     * them directly.
     */
    @BindView(R.id.phonelogin_phone)
    EditText phoneloginPhone;
    @BindView(R.id.phonelogin_password)
    EditText phoneloginPassword;
    @BindView(R.id.phonelogin_forgot)
    TextView phoneloginForgot;
    @BindView(R.id.system_button)
    Button systemButton;
    SpannableString forgotText;
    /**
     * PhoneLoginWatcher compares these ids to decide whether it updates phoneValid or
     * passwordValid.
     */
    private final int phoneWatcherId = 1;
    private final int passwordWatcherId = 2;
    /**
     * Each flag is true only while its field holds at least one character, spaces included.
     */
    boolean phoneValid;
    boolean passwordValid;
    private ThirdPartyLoginPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        presenter = new ThirdPartyLoginPresenter(this);
        forgotText = new SpannableString(getResources().getString(R.string.forgotpassword));
        forgotText.setSpan(new UnderlineSpan(),0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneloginForgot.setText(forgotText);
        systemButton.setText(getString(R.string.login));
        phoneloginForgot.setOnClickListener(this);
        systemButton.setOnClickListener(this);
        // The button starts disabled with the inactive background because both fields start empty
        // and the watchers react only to later edits.
        systemButton.setBackgroundResource(R.drawable.system_button_false);
        systemButton.setEnabled(false);
        phoneloginPhone.addTextChangedListener(new PhoneLoginWatcher(phoneloginPhone,phoneWatcherId));
        phoneloginPassword.addTextChangedListener(new PhoneLoginWatcher(phoneloginPassword,passwordWatcherId));

    }
    class PhoneLoginWatcher implements TextWatcher {
        EditText editText;
        int watchType;
        public PhoneLoginWatcher(EditText editText,int watchType){
            this.editText = editText;
            this.watchType = watchType;
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Reads the whole current text of the watched field rather than the changed range, so
            // each call recomputes validity from scratch.
            String text = editText.getText().toString();
            if(text.length()>0){
                if(watchType==phoneWatcherId){
                    phoneValid = true;
                    // An @ treats the input as an email address and allows 18 characters;
                    // otherwise the input is treated as a phone number and capped at 11. For
                    // example, "ab@c" sets an 18 limit and "138" an 11 limit. The filter is
                    // replaced on every change and limits only further input.
                    if(text.indexOf("@")!=-1){
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                    }else{
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    }
                }else if(watchType==passwordWatcherId){
                    passwordValid = true;
                }
            }else{
                if(watchType==phoneWatcherId){
                    phoneValid = false;
                }else if(watchType==passwordWatcherId){
                    passwordValid = false;
                }
            }
            // Recomputed after every change to either field, so deleting the last character of one
            // field disables the button at once.
            if(phoneValid&&passwordValid){
                systemButton.setBackgroundResource(R.drawable.system_button_true);
                systemButton.setEnabled(true);
            }else{
                systemButton.setBackgroundResource(R.drawable.system_button_false);
                systemButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
    @Override
    protected int getContentLayout() {
        return R.layout.phonelogin_activity;
    }
    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerView.setLeftButton(R.drawable.nav_back);
        headerView.setTitle(getString(R.string.phonelogin));
        headerView.setRightButton(getString(R.string.registered), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 with request code 1 opens the registration flow, and type 2 below opens
                // password recovery.
                startActivityForResult(PhoneRegisteredActivity.createIntent(PhoneLoginActivity.this, 1),1);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.phonelogin_forgot:
                startActivityForResult(PhoneRegisteredActivity.createIntent(this, 2),2);
                break;
            case R.id.system_button:
                submit();
                break;
        }
    }
    private void submit(){
        // Input is trimmed here, so a field holding only spaces enables the button but is still
        // rejected with a toast below.
        String phone = phoneloginPhone.getText().toString().trim();
        String password = phoneloginPassword.getText().toString().trim();
        if(StringUtil.isEmpty(phone)){
            ToastUtil.show("手机号不能为空");
        }else if(StringUtil.isEmpty(password)){
            ToastUtil.show("密码不能为空");
        }else{
            presenter.loginByAccount(phone,password);
        }
    }
    @Override
    public void showError(int type, String msg) {
        // A type of -1 shows the default error toast; any other type shows the message as given.
        if(type == -1) {
            ToastUtil.showDefaultError();
        }else{
            ToastUtil.show(msg);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes end the same way: a successful registration or recovery counts as a
        // login, so this screen also closes with RESULT_OK. Any other result leaves it open.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case 1:
                    onLoginSuccess();
                    break;
                case 2:
                    onLoginSuccess();
                    break;
            }
        }
    }

    @Override
    public void onLoginSuccess() {
        // Acts only while the activity is alive; the OK result tells the screen that started this
        // one that login succeeded.
        if(isActivityAlive()) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
