/*
 * Fetches one page of blacklist entries from a path the caller chooses, parsing the reply into a
 * POCommonResp of POListData of POBlackList.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.base.po.POListData;
import tv.privonex.po.POBlackList;

public abstract class BlackListRequest extends BaseRequest<POListData<POBlackList>>{
	String path;
	public BlackListRequest(String path){
		this.path = path;
	}
	@Override
	public String getPath() {
		return path;
	}

	@Override
	public void onRequestResult(String result) {
		Type type = new TypeToken<POCommonResp<POListData<POBlackList>>>() {}.getType();  
		responseBean = new Gson().fromJson(result, type); 
	}
	/**
	 * The cursor is sent as its decimal string, so 20 becomes "20".
	 */
	public void loadPage(int cursor){
		Map<String, String> params = new HashMap<String, String>();
		params.put("cursor", cursor+"");
		startRequest(params);
	}

}
