/*
 * Binds the live-list path to parsing its JSON reply into a POCommonResp wrapping a paged
 * POListData of POLive.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.base.po.POListData;
import tv.privonex.base.po.POLive;

public abstract class LiveListRequest extends BaseRequest<POListData<POLive>> {
    @Override
    public String getPath() {
        return "/live/list";
    }

    @Override
    public void onRequestResult(String result) {
        // The TypeToken keeps both nested generic levels, so Gson can build POLive elements
        // instead of untyped maps.
        Type listType = new TypeToken<POCommonResp<POListData<POLive>>>() {
        }.getType();
        responseBean = new Gson().fromJson(result, listType);
    }
}
