/*
 * Posts a parameter map built by the caller, unchanged, to /report and parses the reply as a
 * POCommonResp with an untyped payload.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import tv.privonex.base.po.POCommonResp;

public abstract class ReportRequest extends BaseRequest<Object>{
	@Override
	public String getPath() {
		return "/report";
	}

	@Override
	public void onRequestResult(String result) {
		Type type = new TypeToken<POCommonResp<Object>>() {}.getType();  
		responseBean = new Gson().fromJson(result, type); 
	}
	public void submit(Map<String, String> params){
		startRequest(params);
	}

}
