/*
 * Concrete pay request to a full URL joining the pay host with ApiConfig.Paths.PAY_REQUEST; the
 * raw reply is printed and parsed into POCommonResp<Object> in responseBean, while the empty
 * onFinish does nothing with the outcome.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;

public class PayRequest extends UrlRequest<Object> {

    @Override
    public void onFinish(boolean success, String message, Object responseData) {

    }



    @Override
    public void onRequestResult(String jsonString) {
        System.out.println(jsonString);

        //解析json串为对象
        final Type type = new TypeToken<POCommonResp<Object>>() {
        }.getType();

        responseBean = new Gson().fromJson(jsonString, type);
    }


    @Override
    public String getRequestUrl() {
        return "https://pay.liveapp.example"+ ApiConfig.Paths.PAY_REQUEST;
    }


}
