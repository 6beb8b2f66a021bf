/*
 * Requests the withdrawal bill list from /bill/extractRmbList and parses each reply into a
 * POCommonResp holding a POListData of POWithdrawal, as paged by WithdrawalListPresenter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.base.po.POListData;
import tv.privonex.po.POWithdrawal;

public abstract class WithdrawalListRequest extends BaseRequest<POListData<POWithdrawal>>{
	@Override
	public String getPath() {
		return "/bill/extractRmbList";
	}

	@Override
	public void onRequestResult(String result) {
		Type type = new TypeToken<POCommonResp<POListData<POWithdrawal>>>() {}.getType();  
		responseBean = new Gson().fromJson(result, type); 
	}
}
