/*
 * Login request built on the authenticated request base, with API path /login. The reply is parsed
 * with Gson into a common response wrapping the logged-in member.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.base.po.POMember;

/**
登录请求
 */
public abstract class LoginRequest extends BaseAuthRequest<POMember> {
	
	@Override
	public void onRequestResult(String result) {
		Type type = new TypeToken<POCommonResp<POMember>>() {
		}.getType();
		responseBean = new Gson().fromJson(result, type);
	}

	@Override
	public String getApiPath() {
		return "/login";
	}

}
