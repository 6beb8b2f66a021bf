/*
 * Request for the publisher-close endpoint that parses its JSON reply into a POCommonResp of
 * POPublisherEnd kept in the inherited responseBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.po.POPublisherEnd;

public abstract class PublisherEndRequest extends BaseRequest<POPublisherEnd> {

	@Override
	public String getPath() {
		return ApiConfig.ApiPaths.PUBLISHER_CLOSE;
	}

	@Override
	public void onRequestResult(String result) {
		if (StringUtil.isNotEmpty(result)) {
			Logger.logError("PublisherCloseRequest", "onRequestResult result: " + result);
		}
		// TypeToken keeps the generic argument that erasure would drop, so Gson builds a
		// POPublisherEnd rather than a plain map.
		Type type = new TypeToken<POCommonResp<POPublisherEnd>>() {}.getType();
		responseBean = new Gson().fromJson(result, type);
	}
}
