/*
 * Requests the exchange record list from /bill/exchangeList and parses each reply into a
 * POCommonResp holding a POListData of POExchangeRecord, as paged by ExchangeRecordPresenter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.base.po.POListData;
import tv.privonex.po.POExchangeRecord;

public abstract class ExchangeListRequest extends BaseRequest<POListData<POExchangeRecord>>{
	@Override
	public String getPath() {
		return "/bill/exchangeList";
	}

	@Override
	public void onRequestResult(String result) {
		Type type = new TypeToken<POCommonResp<POListData<POExchangeRecord>>>() {}.getType();  
		responseBean = new Gson().fromJson(result, type); 
	}
}
