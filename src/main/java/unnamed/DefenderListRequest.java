/*
 * Request for /rank/defenderList. Gson parses the reply into a common response that holds a page
 * of POWatchList entries. The class stays abstract, so each caller supplies its own onFinish, as
 * WatchListPresenter does.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.base.po.POListData;
import tv.privonex.po.POWatchList;

/**
 * 观看列表贡献榜
 * <p>
 * {$host}/rank/defenderList
 */
public abstract class DefenderListRequest extends BaseRequest<POListData<POWatchList>> {

    @Override
    public String getPath() {
        return "/rank/defenderList";
    }

    @Override
    public void onRequestResult(String result) {
        Type type = new TypeToken<POCommonResp<POListData<POWatchList>>>() {
        }.getType();
        responseBean = new Gson().fromJson(result, type);
    }

}
