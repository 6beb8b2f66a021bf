/*
 * Login screen that builds a row of login choices and starts the chosen one. A WeChat choice sends
 * an authorization request. Weibo, QQ and phone choices start an activity for a result. Weibo and
 * QQ results go to ThirdPartyLoginPresenter, the WeChat login starts from an EventBus event, and a
 * phone result counts as success directly. The activity passes itself to the presenter as the
 * LoginView whose showError and onLoginSuccess report the outcome. Success either returns
 * RESULT_OK to the caller or, after an IM connection check, opens the home page. The intent's type
 * extra, read on create and on each new intent, decides whether a forced log-out notice appears.
 */
package tv.privonex.login.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.privonex.R;
import tv.privonex.base.po.POEventBus;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.home.ui.HomePageActivity;
import tv.privonex.live.util.IMClientUtils;
import tv.privonex.live.util.RongCloudEvent;
import tv.privonex.login.ui.third.QQAuthActivity;
import tv.privonex.login.ui.third.WBAuthActivity;
import tv.privonex.personal.ui.OneWebViewActivity;
import tv.privonex.po.POConfig;

import unnamed.CommonDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoginView;
import unnamed.Logger;
import unnamed.ThirdPartyLoginPresenter;
import unnamed.ToastUtil;

/**
 * 登录
 */
public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener, LoginView {

    /**
     * Parallel to labelIds: entry i of each array describes one login choice, so both must keep
     * the same length and order. The loop walks iconIds.length and indexes labelIds with the same
     * i.
     */
    int[] iconIds = new int[]{
            R.drawable.share_wechat_110,
            R.drawable.share_weibo_110,
            R.drawable.share_qq_110,
            R.drawable.login_phone_110
    };
    final int[] labelIds = new int[]{
            R.string.wechart,
            R.string.weibo,
            R.string.qq,
            R.string.phone
    };

    /**
     * Read from the "bool" extra. When true, a successful login returns RESULT_OK to the caller
     * and finishes instead of going to the home page.
     */
    boolean finishWithResult;

    /**
     * Expects the extras written by createIntent. An intent with no extras leaves extras null. Missing
     * keys read as false and 0.
     */
    public void loadArguments() {
        Bundle extras = getIntent().getExtras();
        finishWithResult = extras.getBoolean("bool");
        loginType = extras.getInt("type");
    }

    /**
     * Always writes type 0, so this intent never triggers the forced log-out dialog.
     */
    public static Intent createIntent(Context context, boolean finishWithResult) {
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("bool", finishWithResult);
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Any non-zero type makes onCreate show the forced log-out dialog.
     */
    public static Intent createIntentWithType(Context context, boolean finishWithResult, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("bool", finishWithResult);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        return intent;
    }


    @Override
    protected int getContentLayout() {
        return R.layout.login_activity;
    }


    @BindView(R.id.login_bottom_1)
    LinearLayout loginBottom1;
    @BindView(R.id.login_bottom_2)
    LinearLayout loginBottom2;
    private ThirdPartyLoginPresenter presenter;

    @BindView(R.id.login_activity_terms)
    TextView loginActivityTerms;
    SpannableString termsText;
    /**
     * Set once the IM connection succeeds after login. While true, onClick ignores taps on the
     * terms text.
     */
    private boolean connected;

    int loginType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        // Must run before the loginType check below, which depends on the value it reads.
        loadArguments();


        termsText = new SpannableString(getResources().getString(R.string.login_bottom2));
        // Underlines characters 1 to 9, because the end index 10 is exclusive. The login_bottom2
        // string must therefore be at least 10 characters long, or setSpan throws.
        termsText.setSpan(new UnderlineSpan(), 1, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginActivityTerms.setText(termsText);
        loginActivityTerms.setOnClickListener(this);
        presenter = new ThirdPartyLoginPresenter(this);

        // With the QQ flag at 0, the row gets three items in order: WeChat, Weibo and phone. Any
        // other flag value shows all four.
        for (int i = 0; i < iconIds.length; i++) {
            // QQ login is hidden unless enabled in the config
            if (getResources().getString(labelIds[i]).equals(activity.getResources().getString(R.string.qq))
                    && POConfig.getInstance().getShow_qq_login() == 0) {

                continue;
            } else {
                View root = LinearLayout.inflate(this, R.layout.login_item, null);
                ImageView image = (ImageView) root.findViewById(R.id.login_item_image);
                TextView name = (TextView) root.findViewById(R.id.login_item_name);
                image.setImageResource(iconIds[i]);
                name.setText(getResources().getString(labelIds[i]));
                // Each click listener keeps its own copy of the index and looks the label up again
                // on click. The choice is dispatched by the label text.
                final int index = i;
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLoginItemSelected(getResources().getString(labelIds[index]));
                    }
                });

                loginBottom2.addView(root);
            }
        }
        // The check stops a repeat registration of the same subscriber from throwing; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        if (loginType!=0) {
            // The dialog's only action dismisses it; the activity itself stays on the login
            // screen.
            new CommonDialog.Builder(LoginActivity.this).setTitle("提示").setMessage("您的账号已在其他设备登录，您被迫下线！").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent's type says whether this is a forced log-out.
        loginType = intent.getIntExtra("type", 0);
        // Same dialog as in onCreate. A type of 0, or no type extra at all, shows nothing.
        if (loginType!=0) {
            new CommonDialog.Builder(LoginActivity.this).setTitle("提示").setMessage("您的账号已在其他设备登录，您被迫下线！").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Once connected, every tap here is ignored. Otherwise only the terms text is routed here,
        // and it opens the privacy page.
        if (connected) return;
        switch (v.getId()) {
            case R.id.login_activity_terms:
                startActivity(OneWebViewActivity.createIntent(this, getString(R.string.privacy), POConfig.getInstance().getPrivacy_page()));
                break;
        }
    }

    /**
     * Matches the tapped label against the localized strings. Any label other than WeChat, Weibo
     * or QQ, including the phone entry, falls through to phone login.
     */
    void onLoginItemSelected(String selected) {
        if (selected.equals(activity.getResources().getString(R.string.wechart))) {
            loginWechat();
        } else if (selected.equals(activity.getResources().getString(R.string.weibo))) {
            loginWeibo();
        } else if (selected.equals(activity.getResources().getString(R.string.qq))) {
            loginQq();
        } else {
            loginPhone();
        }
    }

    private IWXAPI wxApi;

    private void loginWechat() {

        // Created lazily on the first WeChat tap and reused after that.
        if (wxApi == null)
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // A missing app or an unsupported API version each shows a toast and stops. The request is
        // sent only when both checks pass.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show(activity, R.string.sns_weixin_uninstall);
        } else if (!wxApi.isWXAppSupportAPI()) {
            ToastUtil.show(activity, R.string.sns_weixin_version_low);

        } else {
            // 发送授权
            wxApi.registerApp("YOUR_WECHAT_APP_ID");

            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state is a fixed prefix followed by the current time in milliseconds.
            req.state = "sampleapp:" + new Date().getTime();
            // No response is handled in this method; the WeChat login continues only when event
            // 272 reaches onEventMainThread.
            wxApi.sendReq(req);
        }
    }

    private void loginWeibo() {
        Intent intent = new Intent(activity, WBAuthActivity.class);
        // onActivityResult hands request code 2 to presenter.loginSina.
        startActivityForResult(intent, 2);
    }

    private void loginQq() {
        Intent intent = new Intent(activity, QQAuthActivity.class);
        // onActivityResult hands request code 4 to presenter.loginQq.
        startActivityForResult(intent, 4);
    }


    private void loginPhone() {
        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        // Request code 1 is the one onActivityResult treats as a finished phone login, calling
        // onLoginSuccess directly.
        activity.startActivityForResult(intent, 1);
    }

    private void goHome() {
        activity.startActivity(HomePageActivity.createIntent(activity));
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(POEventBus event) {
        // Delivered on the main thread. Only id 272 is acted on, and its data goes to
        // presenter.loginWeixin; every other id is ignored.
        switch (event.getId()) {
            case 272:
                Logger.logError("微信认证通过");
                presenter.loginWeixin(event.getData());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK does nothing, and unknown request codes are ignored too.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    onLoginSuccess();
                    break;
                case 2://微博
                    presenter.loginSina(data);

                    break;
                case 4://qq
                    presenter.loginQq(data);
                    break;
            }
        }
    }

    @Override
    public void showError(int errorCode, String message) {
        // A code of -1 gets the generic error toast. Any other code is appended to the failure
        // text, so code 5 ends the toast with 5.
        if (errorCode == -1) {
            ToastUtil.showDefaultError();
        } else {
            ToastUtil.show("登陆失败,错误码" + errorCode);
        }
    }

    @Override
    public void onLoginSuccess() {

        RongCloudEvent.setCurrentUserInfo();

        // When the caller asked for a result, this returns RESULT_OK straight away without the IM
        // connection check.
        if (finishWithResult) {
            setResult(RESULT_OK);
            finish();
        } else {
            IMClientUtils.checkConect(new IMClientUtils.OnConnectListener() {
                @Override
                public void onConnectSuccess() {
                    connected = true;
                    // The user info is set a second time now that the connection is up.
                    RongCloudEvent.setCurrentUserInfo();
                    goHome();
                    // Finishing only on success means that after a failed connection the login
                    // screen stays below the home page.
                    finish();
                }

                @Override
                public void onConnectFailed() {

                    // On failure the home page still opens, but this activity is not finished and
                    // connected stays false.
                    goHome();
                }
            });
        }
    }
}
