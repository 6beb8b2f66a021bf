/*
 * Each reply is echoed to standard output, then Gson turns it into a POCommonResp<Object> stored
 * in the inherited responseBean. Because the payload type is Object, a JSON object payload arrives
 * as Gson's generic Map form rather than as a typed class.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;

/**
 * Base for ADMIN_REMOVE-path requests whose payload stays untyped. Subclasses supply onFinish.
 */
public abstract class AbstractGenericRequest extends BaseRequest<Object> {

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
        return ApiConfig.Paths.ADMIN_REMOVE;
    }

}
