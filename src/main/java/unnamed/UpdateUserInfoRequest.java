/*
 * Posts whatever fields the caller puts in the map to /updateUserInfo, and parses the reply as a
 * common response with untyped data. update only wraps startRequest; ProfileEditPresenter calls
 * startRequest directly.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import tv.privonex.base.po.POCommonResp;

/**
 * 更新用户信息
 * <p>
 * {$host}/updateUserInfo
 */
public abstract class UpdateUserInfoRequest extends BaseRequest<Object> {

    @Override
    public String getPath() {
        return "/updateUserInfo";
    }

    @Override
    public void onRequestResult(String result) {
        Type type = new TypeToken<POCommonResp<Object>>(){}.getType();
        responseBean = new Gson().fromJson(result, type);
    }

    public void update(Map<String, String> params) {
        startRequest(params);
    }

}
