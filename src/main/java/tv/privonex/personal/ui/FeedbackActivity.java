/*
 * A feedback form with a text box, a contact box and a submit button. Two FeedbackTextWatcher
 * instances keep one flag per box, and the button is enabled only while both boxes hold text. A
 * click checks the contact with ContactValidator before handing both strings to FeedbackPresenter.
 * The presenter reports back through onSuccess, which toasts and closes, or onFailure, which only
 * shows its message.
 */
package tv.privonex.personal.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;

import unnamed.ContactValidator;
import unnamed.FeedbackPresenter;
import unnamed.TextActionCallback;
import unnamed.ToastUtil;

public class FeedbackActivity extends BaseFragmentActivity implements TextActionCallback {

    @BindView(R.id.feedback_context)
    EditText feedbackContext;
    @BindView(R.id.feedback_num)
    EditText feedbackNum;
    @BindView(R.id.system_button)
    Button systemButton;
    FeedbackPresenter presenter;

    /**
     * Whether each box currently holds text; the submit button is enabled only when both are true.
     */
    boolean contentFilled;
    boolean numberFilled;

    @Override
    protected int getContentLayout() {
        return R.layout.feedback_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTranslucentStatusBar();
        presenter = new FeedbackPresenter(this);
        // The button starts disabled, with the false background, until both watchers have seen
        // text.
        systemButton.setText(this.getString(R.string.submitfeedback));
        systemButton.setBackgroundResource(R.drawable.system_button_false);
        systemButton.setEnabled(false);
        // fieldType 1 marks the feedback text and 2 the contact number; each watcher updates only
        // its own flag.
        feedbackContext.addTextChangedListener(new FeedbackTextWatcher(feedbackContext, 1));
        feedbackNum.addTextChangedListener(new FeedbackTextWatcher(feedbackNum, 2));
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerView.setLeftButton(R.drawable.nav_back);
        headerView.setTitle(this.getString(R.string.problem_of_feedback));
    }

    @Override
    public void onSuccess(String text) {
        // When isActivityAlive reports false, neither the toast nor finish runs.
        if (!isActivityAlive()) {
            return;
        }
        ToastUtil.show("提交成功");
        finish();
    }

    @Override
    public void onFailure(String text) {
        ToastUtil.show(text);
    }

    @OnClick(R.id.system_button)
    public void onClick() {
        String contactNum = feedbackNum.getText().toString();
        String content = feedbackContext.getText().toString();
        // Even with both boxes filled, a contact that ContactValidator rejects stops here with a
        // toast, and nothing is sent.
        if (!ContactValidator.isValid(contactNum)) {
            ToastUtil.show("请输入正确的联系方式");
            return;
        }
        presenter.submitFeedback(contactNum, content);
    }

    class FeedbackTextWatcher implements TextWatcher {
        EditText editText;
        int fieldType;

        public FeedbackTextWatcher(EditText editText, int fieldType) {
            this.editText = editText;
            this.fieldType = fieldType;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // 判断修改的哪一个编辑框，并进行赋值操作
            Boolean hasContent = (editText.getText().toString().length() > 0);
            if (hasContent) {
                if (fieldType == 1) {
                    contentFilled = true;
                } else if (fieldType == 2) {
                    numberFilled = true;
                }

            } else {
                if (fieldType == 1) {
                    contentFilled = false;
                } else if (fieldType == 2) {
                    numberFilled = false;
                }
            }
            // 变更Button状态
            Log.d("tttt", contentFilled + "+" + numberFilled);
            // Example: typing into the content box while the number box is empty leaves
            // numberFilled false, so the button stays disabled.
            if (contentFilled && numberFilled) {
                systemButton.setBackgroundResource(R.drawable.system_button_true);
                systemButton.setEnabled(true);
            } else {
                systemButton.setBackgroundResource(R.drawable.system_button_false);
                systemButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
