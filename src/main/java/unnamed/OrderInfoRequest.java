/*
 * Asks the order-info API path for payment order data and parses it into an OrderInfo, which
 * PaymentPresenter then passes to its WeChat or Alipay step.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.po.OrderInfo;

public abstract class OrderInfoRequest extends ApiRequest<OrderInfo>{
	@Override
	public void onRequestResult(String result) {
		Type type = new TypeToken<POCommonResp<OrderInfo>>() {}.getType();  
		responseBean = new Gson().fromJson(result, type); 
	}

	@Override
	public String getApiPath() {
		return ApiConfig.ApiPaths.ORDER_INFO;
	}

}
