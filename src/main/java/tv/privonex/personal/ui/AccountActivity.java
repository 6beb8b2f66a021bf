/*
 * Account-linking screen: it shows which sign-in methods (phone, WeChat, QQ, Weibo) are linked to
 * the current member and lets the user link or unlink each one. updateBindStatus joins POMember's
 * bind list into the string thirdBinds, which both the button states and onClick read. Linking
 * runs through QQAuthActivity, WBAuthActivity, PhoneRegisteredActivity or the WeChat SDK. The
 * results return through onActivityResult or an EventBus event and go to ThirdPartyBindPresenter,
 * which reports back through the LoadCallback methods. Unlinking asks for confirmation and refuses
 * the method used for the current login.
 */
package tv.privonex.personal.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.privonex.R;
import tv.privonex.base.po.POEventBus;
import tv.privonex.base.po.POMember;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.login.ui.PhoneRegisteredActivity;
import tv.privonex.login.ui.third.QQAuthActivity;
import tv.privonex.login.ui.third.WBAuthActivity;
import tv.privonex.po.POConfig;

import unnamed.CommonDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.ThirdPartyBindPresenter;
import unnamed.ToastUtil;

public class AccountActivity extends BaseFragmentActivity implements LoadCallback {
    @BindView(R.id.account_qq_lin)
    LinearLayout accountQqLin;
    @BindView(R.id.account_phone)
    TextView accountPhone;
    @BindView(R.id.account_wechat)
    TextView accountWechat;
    @BindView(R.id.account_qq)
    TextView accountQq;
    @BindView(R.id.account_weibo)
    TextView accountWeibo;
    @BindView(R.id.account_newLogin)
    TextView accountNewLogin;
    /**
     * Holds the comma-joined bind types, so ["qq", "phone"] becomes "qq,phone,". Membership is
     * tested with indexOf, which is a substring check, not an exact match.
     */
    String thirdBinds;
    @BindView(R.id.account_phone_num)
    TextView accountPhoneNum;

    private IWXAPI wxApi;

    ThirdPartyBindPresenter bindPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();

        bindPresenter = new ThirdPartyBindPresenter(this);
        // The masked number stays hidden unless updateBindStatus finds a phone bind.
        accountPhoneNum.setVisibility(View.INVISIBLE);
        updateBindStatus();
        updateLoginHint();

        // Registration is guarded because EventBus throws if the same subscriber registers twice.
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.account_activity;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerView.setLeftButton(R.drawable.nav_back);

        headerView.setTitle(getString(R.string.account));
    }

    public void updateBindStatus() {

        // A show_qq_login value of 0 hides the whole QQ row. Nothing in this class shows the row
        // again.
        if(POConfig.getInstance().getShow_qq_login()==0){
            accountQqLin.setVisibility(View.GONE);
        }

        // Reset before rebuilding, so that repeated calls from onFinished don't pile up entries.
        thirdBinds = "";

        for (int i = 0; i < POMember.getInstance().getThirdBinds().size(); i++) {
            thirdBinds = thirdBinds + POMember.getInstance().getThirdBinds().get(i) + ",";
        }

        // Each button turns gray with the unlink or change label when its type appears in
        // thirdBinds; otherwise it is black with the link label.
        if (thirdBinds.indexOf("qq") != -1) {
            accountQq.setBackgroundResource(R.drawable.gray_bac_2);
            accountQq.setText("解绑");
        } else {
            accountQq.setBackgroundResource(R.drawable.black_bac_2);
            accountQq.setText("绑定");
        }

        if (thirdBinds.indexOf("sina") != -1) {
            accountWeibo.setBackgroundResource(R.drawable.gray_bac_2);
            accountWeibo.setText("解绑");
        } else {
            accountWeibo.setBackgroundResource(R.drawable.black_bac_2);
            accountWeibo.setText("绑定");
        }

        if (thirdBinds.indexOf("phone") != -1) {
            accountPhone.setBackgroundResource(R.drawable.gray_bac_2);
            accountPhone.setText("更换");
            accountPhoneNum.setVisibility(View.VISIBLE);
            if (!POMember.getInstance().getPhoneNumber().isEmpty()) {
                String phoneNumber = POMember.getInstance().getPhoneNumber();
                // Keeps characters 0 to 2 and everything from index 7 onward, putting four
                // asterisks in place of indexes 3 to 6. An 11-digit number therefore shows its
                // first three and last four digits.
                accountPhoneNum.setText(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length()));
            }
        } else {
            accountPhone.setBackgroundResource(R.drawable.black_bac_2);
            accountPhone.setText("绑定");
        }

        if (thirdBinds.indexOf("weixin") != -1) {
            accountWechat.setBackgroundResource(R.drawable.gray_bac_2);
            accountWechat.setText("解绑");
        } else {
            accountWechat.setBackgroundResource(R.drawable.black_bac_2);
            accountWechat.setText("绑定");
        }
    }

    @OnClick({R.id.account_phone, R.id.account_wechat, R.id.account_qq, R.id.account_weibo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_phone:
                // Phone always opens PhoneRegisteredActivity, whether or not a phone is linked.
                // Request code 8 comes back to onActivityResult, which refreshes the status.
                startActivityForResult(PhoneRegisteredActivity.createIntent(this, 3), 8);
                break;
            case R.id.account_wechat:
                if (thirdBinds.indexOf("weixin") == -1) {
                    bindWechat();
                } else {
                    confirmUnbind("weixin");
                }
                break;
            case R.id.account_qq:
                if (thirdBinds.indexOf("qq") == -1) {
                    // Request codes 4 (QQ) and 2 (Weibo) route the auth result to bindQq or
                    // bindSina in onActivityResult.
                    startActivityForResult(new Intent(activity, QQAuthActivity.class), 4);
                } else {
                    confirmUnbind("qq");
                }
                break;
            case R.id.account_weibo:
                if (thirdBinds.indexOf("sina") == -1) {
                    startActivityForResult(new Intent(activity, WBAuthActivity.class), 2);
                } else {
                    confirmUnbind("sina");
                }
                break;
        }
    }


    public void updateLoginHint() {
        if (POMember.getInstance().getLastLoginType().equals("qq")) {
            accountNewLogin.setText("您正在使用QQ账号登录");
        }
        if (POMember.getInstance().getLastLoginType().equals("phone")) {
            accountNewLogin.setText("您正在使用手机号登录");
        }
        if (POMember.getInstance().getLastLoginType().equals("sina")) {
            accountNewLogin.setText("您正在使用微博账号登录");
        }
        if (POMember.getInstance().getLastLoginType().equals("weixin")) {
            accountNewLogin.setText("您正在使用微信账号登录");
        }

    }

    /**
     * WeChat linking doesn't use startActivityForResult. The SDK request is sent here, and the
     * result arrives later as an EventBus event handled in onEventMainThread. The API object is
     * created on first use and reused on later taps.
     */
    private void bindWechat() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        }

        // Installation is checked before API support. If either check fails, a toast is shown and
        // no request is sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show(activity, R.string.sns_weixin_uninstall);
            return;
        }

        if (!wxApi.isWXAppSupportAPI()) {
            ToastUtil.show(activity, R.string.sns_weixin_version_low);
            return;
        }

        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state is a prefix plus the current time in milliseconds, so each request carries its own
        // value.
        req.state = "beketv:" + (new Date()).getTime();

        wxApi.sendReq(req);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(POEventBus event) {
        // Only event id 272 is acted on, and its data goes to bindWeixin. The MAIN thread mode
        // means the presenter is called on the UI thread.
        switch (event.getId()) {
            case 272:
                Logger.logError("微信认证通过");
                bindPresenter.bindWeixin(event.getData());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, which leaves the shown status as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    bindPresenter.bindSina(data);
                    break;
                case 4:
                    bindPresenter.bindQq(data);
                    break;
                case 8:
                    onFinished();
                    break;
            }

        }
    }

    @Override
    public void onFinished() {
        // Skips the refresh if the activity is no longer alive, since a late callback would
        // otherwise touch views of a finished screen.
        if (isActivityAlive()) {
            updateBindStatus();
        }
    }

    @Override
    public void onLoaded(int code, String msg) {
        // A code of -1 counts as success; any other code is shown in a failure toast.
        if (code == -1) {
            ToastUtil.showSuccess();
        } else {
            ToastUtil.show("绑定失败,错误码" + code);
        }
    }


    public void confirmUnbind(final String type) {

        // Compares against the last login type. For example, a member signed in via "qq" can't
        // unlink qq, while the other types still reach the dialog.
        if (POMember.getInstance().getLastLoginType().equals(type)) {
            ToastUtil.show("您不能解绑当前登陆的账户");
            return;
        }
        CommonDialog.Builder confirm = new CommonDialog.Builder(this).setMessage("是否解除绑定？")
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.determine), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // type is final so that the positive button's listener can pass it on to
                        // the presenter.
                        bindPresenter.unbindThird(type);
                        dialog.dismiss();
                    }
                });
        confirm.create().show();
    }
}
