/*
 * Registration request posting to /reg. It logs the raw reply in debug mode and parses it with
 * Gson into a common response wrapping the new member. submit just forwards to startRequest.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.base.po.POMember;

/**
 注册请求
 */
public abstract class RegisterRequest extends BaseRequest<POMember> {

	@Override
	public String getPath() {
		return "/reg";
	}

	@Override
	public void onRequestResult(String result) {
		Logger.logDebug(result);
		Type type = new TypeToken<POCommonResp<POMember>>() {
		}.getType();
		responseBean = new Gson().fromJson(result, type);
	}
	
	public void submit(Map<String, String> params) {
		startRequest(params) ;
	}	

}
