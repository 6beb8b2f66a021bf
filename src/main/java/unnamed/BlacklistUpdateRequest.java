/*
 * Posts to /black/black to add one user to the blacklist or remove them, and parses the reply as a
 * common response with untyped data. updateBlacklist turns the boolean into action 1 for a block
 * and 0 for an unblock, then starts the request.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import tv.privonex.base.po.POCommonResp;

/**
 * 添加或删除黑名单
 * <p>
 * {$host}/black/black
 */
public abstract class BlacklistUpdateRequest extends BaseRequest<Object>{

    @Override
    public String getPath() {
        return "/black/black";
    }

    @Override
    public void onRequestResult(String result) {
        Type type = new TypeToken<POCommonResp<Object>>() {}.getType();
        // The parsed reply goes into the inherited responseBean.
        responseBean = new Gson().fromJson(result, type);
    }

    public void updateBlacklist(String userId, boolean block) {
        Map<String, String> params = new HashMap<>();
        params.put("", userId);
        if (block) {
            params.put("action", "1");
        } else {
            params.put("action", "0");
        }
        startRequest(params);
    }

}
