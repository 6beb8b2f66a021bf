/*
 * Verification-code request to /get_verified_code. It logs the raw reply and parses it with Gson
 * into a common response with an untyped data payload.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;

/**
 验证服务请求
 */
public abstract class VerifyCodeRequest extends BaseRequest<Object> {
	public String getPath() {
		return "/get_verified_code";
	}

	@Override
	public void onRequestResult(String result) {
		Log.d("", result) ;
		Type type = new TypeToken<POCommonResp<Object>>() {
		}.getType();
		responseBean = new Gson().fromJson(result, type);
	}
}
