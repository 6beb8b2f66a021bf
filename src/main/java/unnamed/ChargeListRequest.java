/*
 * Requests the top-up bill list from /bill/chargeList and parses each reply into a POCommonResp
 * holding a POListData of POTopUp. No parameters are added here, so paging is left to whoever
 * starts the request.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.base.po.POListData;
import tv.privonex.po.POTopUp;

public abstract class ChargeListRequest extends BaseRequest<POListData<POTopUp>>{
	@Override
	public String getPath() {
		return "/bill/chargeList";
	}

	@Override
	public void onRequestResult(String result) {
		Type type = new TypeToken<POCommonResp<POListData<POTopUp>>>() {}.getType();  
		responseBean = new Gson().fromJson(result, type); 
	}
}
