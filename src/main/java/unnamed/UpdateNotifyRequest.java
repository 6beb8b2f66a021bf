/*
 * Saves notification settings by posting a single notify_config string to /updateNotifyConfig; the
 * reply carries no typed payload.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import tv.privonex.base.po.POCommonResp;

public abstract class UpdateNotifyRequest extends BaseRequest<Object> {
	@Override
	public String getPath() {
		return "/updateNotifyConfig";
	}
	@Override
	public void onRequestResult(String result) {
		Type type = new TypeToken<POCommonResp<Object>>() {}.getType();  
		responseBean = new Gson().fromJson(result, type); 

	}
	public void updateNotify(String notifyConfig){
		Map<String, String> params = new HashMap<String, String>();
		// The whole configuration goes as one value, in whatever format the caller built.
		params.put("notify_config", notifyConfig);
		startRequest(params);
	}
}
