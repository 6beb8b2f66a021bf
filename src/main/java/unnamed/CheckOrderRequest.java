/*
 * Asks the order-status API path for a payment's state and parses the reply into a
 * CheckOrderReuslt wrapped in POCommonResp.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.po.CheckOrderReuslt;

public abstract class CheckOrderRequest extends ApiRequest<CheckOrderReuslt>{
	@Override
	public void onRequestResult(String result) {
		// The raw reply is logged before parsing, so it can still be seen when Gson fails on it.
		Logger.logError("CheckOrderRequest", "result: "+result);
		Type type = new TypeToken<POCommonResp<CheckOrderReuslt>>() {}.getType();  
		responseBean = new Gson().fromJson(result, type); 
	}

	@Override
	public String getApiPath() {
		return ApiConfig.ApiPaths.CHECK_ORDER;
	}

}
