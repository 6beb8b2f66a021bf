/*
 * Request to /search_user. Gson parses the reply into a common response that holds a page of
 * POSearchList entries. onFinish is left to each caller, as in SearchListPresenter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.base.po.POListData;
import tv.privonex.po.POSearchList;

/**
 * 搜索用户
 */
public abstract class SearchUserRequest extends BaseRequest<POListData<POSearchList>> {

    @Override
    public String getPath() {
        return "/search_user";
    }

    @Override
    public void onRequestResult(String result) {
        Type type = new TypeToken<POCommonResp<POListData<POSearchList>>>() {
        }.getType();
        responseBean = new Gson().fromJson(result, type);
    }

}
