/*
 * Posts to /unbind_account with the platform name as third_type, and parses the reply into a
 * common response with untyped data. Callers such as ThirdPartyBindPresenter.unbindThird supply
 * onFinish.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import tv.privonex.base.po.POCommonResp;

/**
 * 解绑
 *
 * {$host}/unbind_account
 */
public abstract class UnbindAccountRequest extends BaseRequest<Object> {

    @Override
    public String getPath() {
        return "/unbind_account";
    }

    @Override
    public void onRequestResult(String result) {
        Type type = new TypeToken<POCommonResp<Object>>() {}.getType();
        responseBean = new Gson().fromJson(result, type);
    }

    public void unbind(String thirdParty) {
        Map<String, String> params = new HashMap<>();
        // ThirdPartyBindPresenter passes its thirdType string straight through.
        params.put("third_type", thirdParty);
        startRequest(params);
    }

}
