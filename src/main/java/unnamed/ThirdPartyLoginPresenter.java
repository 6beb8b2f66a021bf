/*
 * Presenter for third-party and account login. Each third-party path shows a loading dialog and
 * obtains an id and token, from a Weixin auth-code exchange or from the intent extras for Weibo
 * and QQ. It then fetches the profile through the matching helper and passes everything to
 * doThirdLogin. doThirdLogin sends the login request, dismisses the dialog, and reports success or
 * the response state to the view. loginByAccount sends the same request with a phone or email
 * account.
 */
package unnamed;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import tv.privonex.base.po.POMember;
import tv.privonex.po.POWeixinInfo;

/**
 第三方登录业务Presenter，可选择第三方模式，即可接入
 */
public class ThirdPartyLoginPresenter extends BasePresenter {

	LoginView view;

	public ThirdPartyLoginPresenter(LoginView view) {
		attachView(view);
		this.view = view;
	}

	//微信登录验证,并对接业务
	public void loginWeixin(String authCode) {
		final LoadingDialog dialog = new LoadingDialog.LoadingDialogBuilder(context).setMessage("").create()
				.showDialog();

		new WeixinAuthRequest() {

			@Override
			public void onAuthResult(boolean success, POWeixinInfo info) {
				if (success) {
					// Weixin uses the union id, not the open id, as the third-party id.
					final String openId = info.getUnionid();
					final String token = info.getAccess_token();

					new WeixinLoginHelper() {

						@Override
						public void onLoginResult(POMember member) {
							doThirdLogin(dialog, POMember.LoginType.weixin, openId,
									token, member);
						}
					}.login(token, openId);
				} else {
					dialog.dismiss();
					// A failed token exchange is reported with code -1.
					view.showError(-1, "");
				}
			}

		}.fetchAccessToken(authCode);
	}

	//微博登录验证,并对接业务
	public void loginSina(Intent data) {
		final String openId = data.getStringExtra("openid");
		final String token = data.getStringExtra("token");

		final LoadingDialog dialog = new LoadingDialog.LoadingDialogBuilder(context).setMessage("").create()
				.showDialog();

		new WeiboLoginHelper() {

			@Override
			public void onLoginResult(POMember member) {
				doThirdLogin(dialog, POMember.LoginType.sina, openId, token, member);
			}
		}.login(token, openId);
	}

	//qq登录验证,并对接业务
	public void loginQq(Intent data) {
		final String openId = data.getStringExtra("openid");
		final String token = data.getStringExtra("token");

		final LoadingDialog dialog = new LoadingDialog.LoadingDialogBuilder(context).setMessage("").create()
				.showDialog();

		new QqLoginHelper() {

			@Override
			public void onLoginResult(POMember member) {
				doThirdLogin(dialog, POMember.LoginType.qq, openId, token, member);
			}
		}.login(token, openId);
	}

	//第三方登录服务请求处理，若处理成功，则返回登录用户信息
	private void doThirdLogin(final LoadingDialog dialog,
			final POMember.LoginType loginType, final String openId,
			final String token, final POMember member) {
		Map params = new HashMap();
		params.put("third_type", loginType.type);
		params.put("third_id", openId);
		params.put("third_token", token);
		// A null member, as after a failed profile fetch, sends only the type, id and token.
		if (member != null) {
			params.put("third_nickname", member.getBeke_nickname());
			// Gender is sent as a string; for example, 1 becomes "1".
			params.put("third_sex", "" + member.getGender());
			params.put("third_headimage", member.getProfileImg());
		}

		new LoginRequest() {

			@Override
			public void onFinish(boolean success, String message, POMember loginMember) {
				dialog.dismiss();
				if (success) {
					POMember.login(loginMember, loginType);
					view.onLoginSuccess();
				} else {
					view.showError(responseBean.getState(), message);
				}
			}
		}.startRequest(params);
	}

	//账户登录请求服务
	public void loginByAccount(final String accountId, final String pwd) {
		final POMember.LoginType loginType = POMember.LoginType.phone;
		final LoadingDialog dialog = new LoadingDialog.LoadingDialogBuilder(context).setMessage("").create()
				.showDialog();

		Map params = new HashMap();
		// An account id without @ is treated as a phone number with the phone login type. One that
		// contains @ is sent with the email type.
		if (accountId.indexOf("@") == -1) {
			params.put("third_type", loginType.type);
			params.put("phone", accountId);
			params.put("", pwd);
		} else {
			params.put("third_type", "email");
			params.put("email", accountId);
			params.put("", pwd);
		}

		new LoginRequest() {

			@Override
			public void onFinish(boolean success, String message, POMember loginMember) {
				dialog.dismiss();
				if (success) {
					// Email logins are also stored with the phone login type, because loginType is
					// fixed above.
					POMember.login(loginMember, loginType);
					view.onLoginSuccess();
				} else {
					view.showError(responseBean.getState(), message);
				}
			}
		}.startRequest(params);
	}

}
