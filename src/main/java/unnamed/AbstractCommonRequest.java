/*
 * Request base for the common path whose payload stays an untyped Object. Each raw reply is
 * printed, then Gson parses it as POCommonResp<Object> into the inherited responseBean, and
 * onFinish is left to subclasses.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;

/**
 * 默认返回Object的请求接口
 */
public abstract class AbstractCommonRequest extends BaseRequest<Object> {

    @Override
    public void onRequestResult(final String jsonString) {
        System.out.println(jsonString);
        final Type type = new TypeToken<POCommonResp<Object>>() {
        }.getType();

        //解析json串为对象
        responseBean = new Gson().fromJson(jsonString, type);

    }

    /**
     * 返回对应接口url
     */
    @Override
    public String getPath() {
        return ApiConfig.Paths.COMMON;
    }

}
