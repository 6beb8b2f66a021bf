/*
 * Like statistic posted to "/stat/like": the reply is printed and parsed into POCommonResp<Object>
 * in responseBean, and the empty onFinish discards the outcome.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;

public class LikeStatRequest extends  BaseRequest<Object> {
    @Override
    public String getPath() {
        return "/stat/like";
    }

    @Override
    public void onFinish(boolean success, String message, Object responseData) {

    }

    @Override
    public void onRequestResult(String jsonString) {
        System.out.println(jsonString);
        final Type type = new TypeToken<POCommonResp<Object>>() {
        }.getType();
        responseBean = new Gson().fromJson(jsonString, type);
    }
}
