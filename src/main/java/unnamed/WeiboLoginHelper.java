/*
 * Fetches a Weibo user's profile for login. login builds the source, token and uid parameters and
 * runs fetchUserInfo on a new thread. That method parses the reply into the member field and posts
 * an empty message, so the handler delivers the member through onLoginResult on the thread that
 * built the helper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import tv.privonex.base.po.POMember;

/**
 微博登录接入帮助
 */
public abstract class WeiboLoginHelper {
	private POMember member ;
	
	private Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			onLoginResult(member) ;
			return false ;
		}
	}) ;
	
	public abstract void onLoginResult(POMember member);
	
	public void login(String token, String uid){
		final Map<String, String> params = new HashMap<String, String>();
		params.put("source", "");
		params.put("access_token", token) ;
		params.put("uid", uid) ;
		
		new Thread(){
			public void run() {
				fetchUserInfo(params);
			};
		}.start() ;

	}

	private void fetchUserInfo(final Map<String, String> params) {
		String url = "https://api.weibo.com/2/users/show.json";
		
		InputStream in = null;
		try {
			HttpClient httpClient = new HttpClient() ;
			in = httpClient.openStream(url, params);
			byte[] bytes = new StreamUtil().readBytes(in);
			String result = new String(bytes) ;
			
			JSONObject json = new JSONObject(result);

			member = new POMember();
			member.setProfileImg(json.optString("avatar_large"));
			member.setBeke_nickname(json.optString("name"));
			// Gender is 1 for "m" and 2 for anything else, including a missing field.
			member.setGender("m".equals(json.optString("gender")) ? 1 : 2) ;
		} catch (Exception e) {
			e.printStackTrace() ;
		} finally {
			try {
				if (in != null) in.close();
			} catch (IOException e) {
				e.printStackTrace() ;
			}
		}
		
		// This message is posted after a failure too, so onLoginResult still runs, with member
		// left as it was (null on first use).
		handler.sendEmptyMessage(0) ;
	}

}
