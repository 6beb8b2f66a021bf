/*
 * A single-field text editor that runs as a result-returning screen. A caller builds the launch
 * intent with newIntent, passing a title and the current text. The header shows that title and a
 * save button, and the box is filled with the text, length-limited and given the keyboard.
 * Pressing save runs saveContents, which checks the trimmed text. It then either shows a toast and
 * stays open, or returns the extras with the new text and a type code under RESULT_OK and
 * finishes.
 */
package tv.privonex.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Timer;
import java.util.TimerTask;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;

import unnamed.ToastUtil;

public class EditDataNextActivity extends BaseFragmentActivity {

    /**
     * Launch extras, filled by readExtras and null until it runs; every read below assumes
     * newIntent put both titleName and contents in them.
     */
    Bundle extras;
    @BindView(R.id.editDataNext)
    EditText editDataNext;

    /**
     * name becomes the header title and also decides the length limit and the save rule; contents
     * is the initial text.
     */
    public static Intent newIntent(Context context, String name, String contents) {
        final Intent intent = new Intent(context, EditDataNextActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("titleName", name);
        bundle.putString("contents", contents);
        intent.putExtras(bundle);
        return intent;
    }

    public void readExtras() {
        extras = getIntent().getExtras();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.editdatanext_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTranslucentStatusBar();
        readExtras();
        setupEditText(editDataNext);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // Reads the extras here as well, so the title does not depend on onCreate having called
        // readExtras first.
        readExtras();
        headerView.setLeftButton(R.drawable.nav_back);
        headerView.setTitle(extras.getString("titleName"));
        headerView.setRightButton(this.getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveContents(editDataNext);
            }
        });
    }

    public void setupEditText(final EditText editText) {
        // contents must be present, because its length is used to put the cursor after the last
        // character.
        editText.setText(extras.getString("contents"));
        editText.setSelection(extras.getString("contents").length());
        // The title "昵称" caps input at 16 characters; any other title allows 32.
        if (extras.getString("titleName").equals("昵称")) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        } else {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        }
        // Toggles the soft keyboard 500 ms later from a Timer thread rather than at once; the
        // thread ends with it.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }

        }, 500);

        editDataNext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes a send action or an Enter key press, so neither does
                // anything further; saving happens only through the header button.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    return true;
                }
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    public void saveContents(EditText editText) {
        String content = editText.getText().toString().trim();
        // resultType 0 means nothing is returned. 1 means a non-empty "昵称" value, and 2 means any
        // other field, even an empty one. For example, title "昵称" with text "  " trims to "",
        // shows the toast and leaves the screen open.
        int resultType = 0;
        if (extras.getString("titleName").equals("昵称")) {
            if (!content.isEmpty()) {
                resultType = 1;
            } else {

                ToastUtil.show(getString(R.string.inputnickname));

            }
        } else {
            resultType = 2;
        }
        if (resultType != 0) {
            // Returns the launching extras, with "contents" replaced by the trimmed text and
            // "type" added, under RESULT_OK.
            Intent intent = getIntent();
            Bundle extra = intent.getExtras();
            extra.putString("contents", content);
            extra.putInt("type", resultType);
            intent.putExtras(extra);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
