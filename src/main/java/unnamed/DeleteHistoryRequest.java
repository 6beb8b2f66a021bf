/*
 * Deletes one entry from the live history by posting its liveId to /live/delete_history; the reply
 * carries no typed payload.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import tv.privonex.base.po.POCommonResp;

public abstract class DeleteHistoryRequest extends BaseRequest<Object> {
	@Override
	public String getPath() {
		return "/live/delete_history";
	}
	@Override
	public void onRequestResult(String result) {
		Type type = new TypeToken<POCommonResp<Object>>() {}.getType();  
		responseBean = new Gson().fromJson(result, type); 
	}
	/**
	 * liveId is sent as given, and a null value still goes into the map under the liveId key.
	 */
	public void deleteLive(String liveId){
		Map<String, String> params = new HashMap<String, String>();
		params.put("liveId", liveId);
		startRequest(params);
	}
}
