/*
 * Fetches a page of POFocusOn entries from a path the caller gives, parsing the reply into a
 * POCommonResp of POListData. One class serves any path whose reply has that shape.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.base.po.POListData;
import tv.privonex.po.POFocusOn;

public abstract class FocusListRequest extends BaseRequest<POListData<POFocusOn>>{
	String path;
	public FocusListRequest(String path){
		this.path = path;
	}
	@Override
	public String getPath() {
		return path;
	}

	@Override
	public void onRequestResult(String result) {
		Type type = new TypeToken<POCommonResp<POListData<POFocusOn>>>() {}.getType();  
		responseBean = new Gson().fromJson(result, type); 
	}
}
