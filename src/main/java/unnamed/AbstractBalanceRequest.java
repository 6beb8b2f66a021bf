/*
 * Balance request sent to a full URL rather than a relative path: getRequestUrl joins the pay host
 * with ApiConfig.Paths.BALANCE, and onRequestResult parses the reply into POCommonResp<POBalance>,
 * held in the inherited responseBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.po.POBalance;

public abstract class AbstractBalanceRequest extends UrlRequest<POBalance> {


    @Override
    public void onRequestResult(String jsonString) {

        // The anonymous TypeToken subclass keeps both generic levels, so Gson builds a POBalance
        // payload instead of a map.
        final Type type = new TypeToken<POCommonResp<POBalance>>() {
        }.getType();

        //解析json串为对象
        responseBean = new Gson().fromJson(jsonString, type);

    }

    @Override
    public String getRequestUrl() {
        return "https://pay.liveapp.example"+ ApiConfig.Paths.BALANCE;
    }
}
