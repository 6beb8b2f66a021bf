/*
 * Fetches a member profile from /userInfo with parameters the caller supplies and parses it into a
 * POMember inside POCommonResp.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.base.po.POMember;

public abstract class UserInfoRequest extends BaseRequest<POMember> {
	@Override
	public String getPath() {
		return "/userInfo";
	}
	@Override
	public void onRequestResult(String result) {
		Type type = new TypeToken<POCommonResp<POMember>>() {}.getType();  
		responseBean = new Gson().fromJson(result, type);	
	}
	public void getData(Map<String, String> params){
		startRequest(params);
	}

}
