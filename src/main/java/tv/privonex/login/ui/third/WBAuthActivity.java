/*
 * Runs a Weibo OAuth authorization and returns the token details to the caller. onCreate builds
 * the AuthInfo from the app key, redirect URL and scope, then starts authorization through an
 * SsoHandler. onActivityResult passes results back to that handler, which reports to AuthListener.
 * A valid session yields RESULT_OK with extras using the same "token" and "openid" keys as the QQ
 * flow, so callers can read both flows alike. Every callback path finishes the activity.
 */
package tv.privonex.login.ui.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import unnamed.ToastUtil;

public class WBAuthActivity extends Activity {
	private AuthInfo authInfo;
	private Oauth2AccessToken accessToken;
	/**
	 * Passed to AuthInfo, so it must match the callback address registered for the app key.
	 */
	private final static String REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";
	/**
	 * A comma-separated list of permissions requested in a single authorization.
	 */
	private final static String DEFAULT_SCOPE = "email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog," + "invitation_write";
	private final static String APIKEY = "YOUR_WEIBO_APP_KEY";
	private SsoHandler ssoHandler;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		authInfo = new AuthInfo(this, APIKEY, REDIRECT_URL, DEFAULT_SCOPE);
		ssoHandler = new SsoHandler(WBAuthActivity.this, authInfo);
		ssoHandler.authorize(new AuthListener());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// The handler stays null until onCreate has run, so results are forwarded only after
		// authorization has started.
		super.onActivityResult(requestCode, resultCode, data);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * The authorization outcome arrives here as a Bundle, which Oauth2AccessToken parses.
	 */
	class AuthListener implements WeiboAuthListener {
		@Override
		public void onComplete(Bundle values) {
			accessToken = Oauth2AccessToken.parseAccessToken(values);
			if (accessToken.isSessionValid()) {
				Intent intent = new Intent();
				// The + "" turns the values into strings, so a null refresh token arrives as the
				// text "null", and the expiry time arrives as the decimal string of its long
				// value.
				intent.putExtra("refreshtoken", accessToken
						.getRefreshToken() + "");
				intent.putExtra("refreshtime", accessToken.getExpiresTime()
						+ "");
				intent.putExtra("token", accessToken.getToken());
				// The Weibo uid is returned under "openid", matching the key the QQ flow uses.
				intent.putExtra("openid", accessToken.getUid());
				if(getIntent().getBooleanExtra("isBind", false)) {

				}
				setResult(RESULT_OK, intent);
			} else {
				// No result is set on this path, so the caller receives RESULT_CANCELED.
				ToastUtil.show(WBAuthActivity.this, "获取授权失败...");
			}
			finish();
		}

		@Override
		public void onCancel() {
			finish();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			ToastUtil.show(WBAuthActivity.this, "获取授权失败");
			finish();
		}
	}


}
