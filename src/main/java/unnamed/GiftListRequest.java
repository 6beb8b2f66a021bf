/*
 * Gift list request whose path the caller supplies at construction, so one class serves several
 * endpoints. Replies are parsed into a common response wrapping a list of gifts.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.base.po.POListData;
import tv.privonex.po.POAGift;

public abstract class GiftListRequest extends BaseRequest<POListData<POAGift>> {
	String path;
	
	public GiftListRequest(String path) {
		this.path = path ;
	}
	
	@Override
	public String getPath() {
		return path ;
	}
	
	@Override
	public void onRequestResult(String result) {
		Type type = new TypeToken<POCommonResp<POListData<POAGift>>>(){}.getType();
		responseBean = new Gson().fromJson(result, type);
	}	
}
