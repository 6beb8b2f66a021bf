/*
 * Serves three flows on one screen, chosen by the int extra under "key": 1 registers, 2 recovers a
 * password, and any other value binds a phone, with 3 routed to bindPhone. createIntent packs that
 * extra and readArguments restores it into type. type then picks the title, the button label and
 * the presenter call. Three watchers enable the button only when the phone, code and password
 * fields are all non-empty. On success reported through PhoneLoginView, the screen finishes with
 * RESULT_OK for its caller.
 */
package tv.privonex.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;

import unnamed.PhoneLoginPresenter;
import unnamed.PhoneLoginView;
import unnamed.ToastUtil;

public class PhoneRegisteredActivity extends BaseFragmentActivity implements PhoneLoginView {
    /**
     * The caller's type comes back through readArguments; PhoneLoginActivity passes 1 or 2.
     */
    public static Intent createIntent(Context context, int type){
        Intent intent = new Intent(context,PhoneRegisteredActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("key",type );
        intent.putExtras(bundle);
        return intent;
    }

    public void readArguments(){
        // getExtras is null if the intent has no extras, so this activity must be started with the
        // bundle that createIntent builds.
        type = getIntent().getExtras().getInt("key");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.phoneregistered_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        readArguments();
        presenter = new PhoneLoginPresenter(this);
        if(type==1) {
            systemButton.setText(getString(R.string.register_now));
        }else if(type==2){
            systemButton.setText(getString(R.string.retrieve_password));
        }else{
            systemButton.setText("绑定手机");
        }
        systemButton.setBackgroundResource(R.drawable.system_button_false);
        systemButton.setEnabled(false);
        phoneregisteredPhone.addTextChangedListener(new PhoneRegisteredWatcher(phoneregisteredPhone, phoneWatcherId));
        phoneregisteredInputCode.addTextChangedListener(new PhoneRegisteredWatcher(phoneregisteredInputCode, codeWatcherId));
        // The password watcher gets id 3, which matches neither field id, so it falls into the
        // else branches that update passwordValid.
        phoneregisteredPassword.addTextChangedListener(new PhoneRegisteredWatcher(phoneregisteredPassword, 3));
        // Hands the code view, the phone field and the current type to the presenter's
        // verification-code request.
        presenter.requestVerifyCode(phoneregisteredCode, phoneregisteredPhone, type);
        systemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneregisteredPhone.getText().toString();
                String code = phoneregisteredInputCode.getText().toString();
                String password = phoneregisteredPassword.getText().toString();
                // Type 3 binds the phone with the three values. Every other type, including 1 and
                // 2, goes through login with the type passed on. Values are sent untrimmed.
                if (type != 3) {
                    presenter.login(phone, code, password, type);
                } else {
                    presenter.bindPhone(phone, code, password);
                }
            }
        });
    }

    @Override
    protected void initHeaderView() {
        // Reads type before the title switch below; onCreate reads the same extra again and gets
        // the same value.
        readArguments();
        super.initHeaderView();

        if (type == 1) {
            headerView.setTitle(getString(R.string.phoneregistered));
        } else if (type == 2) {
            headerView.setTitle(getString(R.string.forgotpassword));
        }else{
            headerView.setTitle("绑定手机");
        }
        headerView.setLeftButton(R.drawable.nav_back,null);
    }

    class PhoneRegisteredWatcher implements TextWatcher {
        EditText editText;
        int watchType;
        public PhoneRegisteredWatcher(EditText editText,int watchType){
            this.editText = editText;
            this.watchType = watchType;
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String text = editText.getText().toString();
            // Any non-empty text counts as valid; no format or length is checked here.
            if(text.length()>0){
                if(watchType==phoneWatcherId){
                    phoneValid = true;
                }else if(watchType==codeWatcherId){
                    codeValid = true;
                }else{
                    passwordValid = true;
                }
            }else{
                if(watchType==phoneWatcherId){
                    phoneValid = false;
                }else if(watchType==codeWatcherId){
                    codeValid = false;
                }else{
                    passwordValid = false;
                }
            }
            // All three flags must be true. For example, filling the phone and code but clearing
            // the password leaves the button disabled.
            if(phoneValid&&codeValid&&passwordValid){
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

    @BindView(R.id.phoneregistered_phone)
    EditText phoneregisteredPhone;
    @BindView(R.id.phoneregistered_code)
    TextView phoneregisteredCode;
    @BindView(R.id.phoneregistered_input_code)
    EditText phoneregisteredInputCode;
    @BindView(R.id.phoneregistered_password)
    EditText phoneregisteredPassword;
    @BindView(R.id.system_button)
    Button systemButton;
    PhoneLoginPresenter presenter;

    /**
     * Zero until readArguments runs; zero would select the bind-phone title and label.
     */
    int type;
    private final int phoneWatcherId = 1;
    private final int codeWatcherId = 2;
    boolean phoneValid;
    boolean codeValid;
    boolean passwordValid;

    @Override
    public void showError(int code, String message) {
        // A code of -1 shows the default error toast; other codes show the message text.
        if(code == -1) {
            ToastUtil.showDefaultError();
        }else{
            ToastUtil.show(message);
        }
    }

    @Override
    public void onLoginSuccess() {
        if(isActivityAlive()) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
