/*
 * Init-live request on ApiConfig.Paths.INIT_LIVE: the reply is parsed without printing into
 * POCommonResp<POInitLive> in responseBean, and LiveStarter subclasses it with an anonymous
 * onFinish.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.live.po.POInitLive;

public abstract class AbstractInitLiveRequest extends BaseRequest<POInitLive> {


    @Override
    public String getPath() {
        return ApiConfig.Paths.INIT_LIVE;
    }

    @Override
    public void onRequestResult(String jsonString) {
        final Type type = new TypeToken<POCommonResp<POInitLive>>() {
        }.getType();
        responseBean = new Gson().fromJson(jsonString, type);
    }
}
