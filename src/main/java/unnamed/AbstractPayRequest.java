/*
 * Pay request sent to a full URL built from the pay host and ApiConfig.Paths.PAY; its reply is
 * parsed without printing into POCommonResp<Object> in responseBean, leaving onFinish to
 * subclasses.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;

public abstract class AbstractPayRequest extends UrlRequest<Object> {


    @Override
    public void onRequestResult(final String jsonString) {
        final Type type = new TypeToken<POCommonResp<Object>>() {
        }.getType();
        responseBean = new Gson().fromJson(jsonString, type);
    }

    @Override
    public String getRequestUrl() {
        return "https://pay.liveapp.example" + ApiConfig.Paths.PAY;
    }
}
