package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.po.POMaster;

/**
 * Has no helper that builds parameters; the data part parses as one POMaster, not a list.
 */
public abstract class HistoryLiveListRequest extends BaseRequest<POMaster>{
	@Override
	public void onRequestResult(String result) {
		Type type = new TypeToken<POCommonResp<POMaster>>() {}.getType();  
		responseBean = new Gson().fromJson(result, type); 
	}
	@Override
	public String getPath() {
		return "/historyLiveList";
	}

}
