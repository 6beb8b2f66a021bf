/*
 * Sends one exchange by id to the /exchange API path and parses the reply into a POBeke, which
 * ExchangePresenter hands to its view.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.po.POBeke;

public abstract class ExchangeRequest extends ApiRequest<POBeke>{
	@Override
	public String getApiPath() {
		return "/exchange";
	}
	@Override
	public void onRequestResult(String result) {
		Type type = new TypeToken<POCommonResp<POBeke>>() {}.getType();  
		responseBean = new Gson().fromJson(result, type); 
	}
	public void exchange(int id){
		Map<String, String> params = new HashMap<String, String>();
		// The id travels as text under exchangeId, so 3 becomes "3".
		params.put("exchangeId", id+"");
		startRequest(params);
	}
}
