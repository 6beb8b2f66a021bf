/*
 * Binds the live top-list path to parsing its JSON reply into a POCommonResp wrapping a POExpire.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.po.POExpire;

public abstract class TopLiveListRequest extends BaseRequest<POExpire> {
    @Override
    public String getPath() {
        return "/live/topList";
    }

    @Override
    public void onRequestResult(String result) {
        // The TypeToken keeps the generic envelope type so Gson fills a POExpire payload.
        Type listType = new TypeToken<POCommonResp<POExpire>>() {
        }.getType();
        responseBean = new Gson().fromJson(result, listType);
    }
}
