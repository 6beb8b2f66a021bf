/*
 * Live-status request on ApiConfig.Paths.LIVE_STATUS: each raw reply is printed to standard
 * output, then parsed by Gson into POCommonResp<POLiveStatus> in the inherited responseBean, with
 * onFinish left to subclasses.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.live.po.POLiveStatus;

public abstract class AbstractLiveStatusRequest extends BaseRequest<POLiveStatus> {
    @Override
    public String getPath() {
        return ApiConfig.Paths.LIVE_STATUS;
    }

    @Override
    public void onRequestResult(String jsonString) {
        System.out.println(jsonString);
        final Type type = new TypeToken<POCommonResp<POLiveStatus>>() {
        }.getType();
        responseBean = new Gson().fromJson(jsonString, type);
    }
}
