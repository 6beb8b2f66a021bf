/*
 * Defines the config request: its path is /config, and onRequestResult parses the raw JSON with
 * Gson into a common response wrapping the config, stored in responseBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.po.POConfig;

/**
 启动初始化应用数据请求
 */
public abstract class ConfigRequest extends BaseRequest<POConfig> {

	@Override
	public String getPath() {
		return "/config";
	}

	@Override
	public void onRequestResult(String result) {
		Type type = new TypeToken<POCommonResp<POConfig>>() {
		}.getType();
		responseBean = new Gson().fromJson(result, type);
	}

}
