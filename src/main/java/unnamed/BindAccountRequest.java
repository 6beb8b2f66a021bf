/*
 * Sends account-binding requests to /bind_account and parses each reply as a POCommonResp with an
 * untyped payload. bindThirdParty sends a platform name, a user id and a token. bindPhone reuses
 * the same keys with third_type fixed to phone, and adds a verification code and a password.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import tv.privonex.base.po.POCommonResp;

public abstract class BindAccountRequest extends BaseRequest<Object>{
	@Override
	public String getPath() {
		return "/bind_account";
	}
	@Override
	public void onRequestResult(String result) {
		Type type = new TypeToken<POCommonResp<Object>>() {}.getType();  
		responseBean = new Gson().fromJson(result, type); 
	}
	
	public void bindThirdParty(String aliasPlatformName,String userUid,String accessToken){
		Map<String, String> params = new HashMap<String, String>();
		params.put("third_type", aliasPlatformName);
		params.put("third_id", userUid);
		params.put("third_token", accessToken);
		startRequest(params);
	}
	public void bindPhone(String phone, String verifyCode, String password){
		Map<String, String> params = new HashMap<String, String>();
		// The phone number goes in third_id, the same key that holds the platform user id in
		// bindThirdParty.
		params.put("third_type", "phone");
		params.put("third_id", phone);
		params.put("verification_code",verifyCode);
		params.put("passwd", password);
		startRequest(params);
	}
}
