/*
 * Shows a text view holding a string resource with its first six characters underlined. Tapping
 * that view copies the same string to the clipboard and opens a dialog that offers to launch
 * another app by its package name. The header adds a back button, a title and a right-hand button
 * that opens the withdrawal record screen. onCreate must call ButterKnife.bind before
 * benefitsforText is used, because the binding is what fills that field.
 */
package tv.privonex.personal.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.money.ui.WithdrawalActivity;

import unnamed.CommonDialog;
import unnamed.ToastUtil;

public class BenefitsForActivity extends BaseFragmentActivity {
    @BindView(R.id.benefitsfor_text)
    TextView benefitsforText;
    SpannableString spannableText;
    private ClipboardManager clipboardManager;
    private ClipData clipData;

    /**
     * Builds the explicit intent that callers use to open this screen; it carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, BenefitsForActivity.class);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.benefitsfor_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        ButterKnife.bind(this);
        spannableText = new SpannableString(getResources().getString(R.string.beketv));
        // Underlines characters 0 through 5. SPAN_EXCLUSIVE_EXCLUSIVE means that text inserted at
        // either end of that range does not join the underline.
        spannableText.setSpan(new UnderlineSpan(), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        benefitsforText.setText(spannableText);
        // Fetched once here and reused by onClick, so onClick depends on onCreate having run
        // first.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerView.setLeftButton(R.drawable.nav_back);
        headerView.setTitle(getString(R.string.income));
        headerView.setRightButton(getString(R.string.withdrawal_record), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WithdrawalActivity.newIntent(BenefitsForActivity.this));
            }
        });
    }

    @OnClick(R.id.benefitsfor_text)
    public void onClick() {
        // Copies the plain resource string, not the underlined SpannableString, so the clipboard
        // holds unstyled text under the label "text".
        clipData = ClipData.newPlainText("text", getResources().getString(R.string.beketv));
        clipboardManager.setPrimaryClip(clipData);
        new CommonDialog.Builder(this)
                .setTitle("公众号复制成功")
                .setMessage("点击微信右上角+号“添加朋友”，粘贴并搜索，即可关注")
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("前往微信", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        try {
                            // getLaunchIntentForPackage returns null when no such package is
                            // installed. Any exception thrown while starting the activity falls
                            // into the catch below, which shows a toast asking the user to install
                            // the client.
                            Intent intent = BenefitsForActivity.this.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.show("请先安装微信客户端");
                        }
                    }
                })
                .create()
                .show();
    }
}
