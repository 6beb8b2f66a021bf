/*
 * Runs a QQ login and returns its credentials to the calling activity. onCreate starts the login
 * through the SDK, and onActivityResult hands the SDK's result back to the shared authListener. On
 * success, onComplete puts the access token and open id into the result intent. Every listener
 * callback ends by calling finish(), so the caller gets RESULT_OK only when both values were read.
 */
package tv.privonex.login.ui.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ToastUtil;

/** 
 * 授权代理类
 */
public class QQAuthActivity extends Activity {

	/**
	 * Shared by the login call and the result forwarding, so whichever path completes reports
	 * through the same callbacks.
	 */
	private IUiListener authListener = new IUiListener() {

		@Override
		public void onCancel() {
			finish();
		}

		@Override
		public void onComplete(Object response) {
			if (null == response) {
				ToastUtil.show(QQAuthActivity.this, "未获取到授权信息");
				finish();
				return;
			}
			// An empty JSON object is treated as a failed authorization rather than being parsed.
			JSONObject jsonResponse = (JSONObject) response;
			if (jsonResponse.length() == 0) {
				ToastUtil.show(QQAuthActivity.this, "授权信息不正确");
				finish();
				return;
			}
			try {
				// getString throws JSONException when a key is absent, so a response missing
				// either field goes to the catch block.
				String token = jsonResponse.getString("access_token");
				String openId = jsonResponse.getString("openid");
				Intent intent = new Intent();
				intent.putExtra("token", token);
				intent.putExtra("openid", openId);
				// If parsing throws, no result is set and the caller receives RESULT_CANCELED.
				setResult(RESULT_OK, intent);
			} catch (JSONException e) {
				ToastUtil.show(QQAuthActivity.this, "解析授权信息失败");
				e.printStackTrace();
			}
			finish();
		}
		@Override
		public void onError(UiError e) {
			ToastUtil.show(QQAuthActivity.this, "授权失败");
			finish();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		if (!tencent.isSessionValid()) {
			// The login is started only when the instance reports no valid session; "all" is the
			// requested scope string.
			tencent.login(this, "all", authListener);
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 交给 QQ SDK 处理的请求码
		if (requestCode == 11101 || requestCode == 10102) {
			// Without this forwarding, authListener would never receive the login result.
			Tencent.onActivityResultData(requestCode, resultCode, data, authListener);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
