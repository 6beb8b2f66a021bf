/*
 * Calls the same live-list path as LiveListRequest but parses the reply as a POCommonResp wrapping
 * PORankLive.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.po.PORankLive;

public abstract class RankLiveListRequest extends BaseRequest<PORankLive> {
    @Override
    public String getPath() {
        return "/live/list";
    }

    @Override
    public void onRequestResult(String result) {
        // The TypeToken keeps the generic envelope type so Gson fills a PORankLive payload.
        Type listType = new TypeToken<POCommonResp<PORankLive>>() {
        }.getType();
        responseBean = new Gson().fromJson(result, listType);
    }
}
