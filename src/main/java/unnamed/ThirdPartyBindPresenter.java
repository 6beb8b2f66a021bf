/*
 * Binds the signed-in account to WeChat, Weibo or QQ, and unbinds it. Each bind shows a loading
 * dialog, gets an open id and token, and runs that platform's login helper. When the helper calls
 * back, bindThird sends the binding, closes the dialog, and on success records the platform on
 * POMember before telling the listener. Unbinding skips the dialog and the login, but records the
 * removal and notifies the listener the same way.
 */
package unnamed;

import android.content.Intent;

import tv.privonex.base.po.POMember;
import tv.privonex.po.POWeixinInfo;

/**
 * 处理绑定第三方平台
 */
public class ThirdPartyBindPresenter extends BasePresenter {

    LoadCallback listener;

    public ThirdPartyBindPresenter(LoadCallback listener) {
        attachView(listener);
        this.listener = listener;
    }

    public void bindWeixin(String code) {
        final LoadingDialog loadingDialog = new LoadingDialog.LoadingDialogBuilder(context)
                .setMessage("")
                .create()
                .showDialog();
        // WeChat needs one more step: the authorization code is first exchanged for an access
        // token and a union id.
        WeixinAuthRequest request = new WeixinAuthRequest() {
            @Override
            public void onAuthResult(boolean success, POWeixinInfo info) {
                if (success) {
                    // The union id, not an open id field, is what is passed on as openId.
                    final String openId = info.getUnionid();
                    final String token = info.getAccess_token();
                    new WeixinLoginHelper() {
                        @Override
                        public void onLoginResult(POMember member) {
                            // bindThird runs only from this callback, so the dialog stays up until
                            // the helper calls back.
                            bindThird(loadingDialog, "weixin", openId, token);
                        }
                    }.login(token, openId);
                } else {
                    // After a failed authorization the dialog is closed here, since bindThird,
                    // which would close it, is never reached; the listener gets code -1.
                    loadingDialog.dismiss();
                    listener.onLoaded(-1, "");
                }
            }
        };
        request.fetchAccessToken(code);
    }

    public void bindSina(Intent intent) {
        // Weibo and QQ read the open id and token from the intent extras openid and token. A
        // missing extra yields null, which is passed on as is.
        final String openId = intent.getStringExtra("openid");
        final String token = intent.getStringExtra("token");
        final LoadingDialog loadingDialog = new LoadingDialog.LoadingDialogBuilder(context)
                .setMessage("")
                .create()
                .showDialog();
        new WeiboLoginHelper() {
            @Override
            public void onLoginResult(POMember member) {
                bindThird(loadingDialog, "sina", openId, token);
            }
        }.login(token, openId);
    }

    public void bindQq(Intent data) {
        final String openId = data.getStringExtra("openid");
        final String token = data.getStringExtra("token");
        final LoadingDialog loadingDialog = new LoadingDialog.LoadingDialogBuilder(context)
                .setMessage("")
                .create()
                .showDialog();
        new QqLoginHelper() {
            @Override
            public void onLoginResult(POMember member) {
                bindThird(loadingDialog, "qq", openId, token);
            }
        }.login(token, openId);

    }

    /**
     * The caller passes in the dialog it has already shown; this method dismisses it on both
     * outcomes. thirdType is sent with the bind request and is also the name POMember records.
     */
    public void bindThird(final LoadingDialog loadingDialog, final String thirdType, String openId, String token) {
        BindAccountRequest accountRequest = new BindAccountRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, Object data) {
                loadingDialog.dismiss();
                if (isSuccess) {
                    POMember.bindingThird(thirdType);
                    listener.onFinished();
                } else {
                    ToastUtil.show(msg);
                }
            }
        };
        accountRequest.bindThirdParty(thirdType, openId, token);
    }

    /**
     * There is no dialog here; a failure only toasts, and the listener hears nothing.
     */
    public void unbindThird(final String thirdType) {
        new UnbindAccountRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, Object data) {
                if (isSuccess) {
                    POMember.unBindingThird(thirdType);
                    listener.onFinished();
                } else {
                    ToastUtil.show(msg);
                }
            }
        }.unbind(thirdType);
    }
}
