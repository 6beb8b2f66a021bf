/*
 * Stream-stop counterpart of StreamStartRequest: the parsing into an untyped POCommonResp is the
 * same, and only the endpoint path differs.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;

public abstract class StreamStopRequest extends BaseRequest<Object> {

    @Override
    public String getPath() {
        return ApiConfig.ApiPaths.STREAM_STOP;
    }

    @Override
    public void onRequestResult(String result) {
        Type type = new TypeToken<POCommonResp<Object>>() {
        }.getType();
        // A null or empty reply leaves responseBean null, since Gson returns null for it.
        responseBean = new Gson().fromJson(result, type);
    }
}
