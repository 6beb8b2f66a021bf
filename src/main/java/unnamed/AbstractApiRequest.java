/*
 * Request base for the API path. Each raw reply is printed to standard output, then Gson parses it
 * as a POCommonResp with an untyped Object payload into the inherited responseBean, and onFinish
 * is left to subclasses.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;

public abstract class AbstractApiRequest extends BaseRequest<Object> {
    @Override
    public void onRequestResult(String jsonString) {
        // The raw JSON is printed before parsing, so it shows even when Gson rejects it.
        System.out.println(jsonString);
        final Type type = new TypeToken<POCommonResp<Object>>() {
        }.getType();
        responseBean = new Gson().fromJson(jsonString, type);
    }

    @Override
    public String getPath() {
        return ApiConfig.Paths.API;
    }


}
