/*
 * Posts a parameter map built by the caller, unchanged, to /follow_user and parses the reply as a
 * POCommonResp with an untyped payload; the caller decides which keys to send.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import tv.privonex.base.po.POCommonResp;

public abstract class FollowUserRequest extends BaseRequest<Object>{
	@Override
	public String getPath() {
		return "/follow_user";
	}

	@Override
	public void onRequestResult(String result) {
		Type type = new TypeToken<POCommonResp<Object>>() {}.getType();  
		responseBean = new Gson().fromJson(result, type); 
	}
	public void submit(Map<String, String> params){
		startRequest(params);
	}

}
