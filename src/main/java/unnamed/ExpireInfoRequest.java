/*
 * Asks the live list-info endpoint for details on a set of ids and parses the reply into a
 * POCommonResp wrapping a POExpire. Callers use loadByIds rather than building the parameter map
 * themselves.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.po.POExpire;

public abstract class ExpireInfoRequest extends BaseRequest<POExpire> {
    @Override
    public String getPath() {
        return "/live/listInfo";
    }

    @Override
    public void onRequestResult(String result) {
        Type listType = new TypeToken<POCommonResp<POExpire>>() {
        }.getType();
        responseBean = new Gson().fromJson(result, listType);
    }

    /**
     * The ids string is sent unchanged as the single ids parameter, so any joining of several ids
     * must be done by the caller.
     */
    public void loadByIds(String ids) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        startRequest(params);
    }
}
