/*
 * Sends liveId and the share mode's enum name to /stat/share through an anonymous BaseRequest. The
 * reply is parsed into a POCommonResp, and the empty onFinish discards the outcome.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import tv.privonex.base.po.POCommonResp;
import tv.privonex.po.POShareMode;

/**
 * Share statistic on /stat/share, beside /stat/play and /stat/like. The outcome is dropped.
 */
public class ShareStatReporter {

    /**
     * @param mode      where the live was shared
     * @param liveId    the shared live's id
     */
    public void report(POShareMode mode, String liveId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveId", liveId);
        // A null mode throws NullPointerException here, before any request is made.
        params.put("mode", mode.name());
        new BaseRequest<Object>() {
            @Override
            public String getPath() {
                return "/stat/share";
            }

            @Override
            public void onRequestResult(String jsonString) {
                // The TypeToken subclass keeps the generic type, which Gson needs to parse
                // POCommonResp<Object>.
                final Type type = new TypeToken<POCommonResp<Object>>() {
                }.getType();
                responseBean = new Gson().fromJson(jsonString, type);
            }

            @Override
            public void onFinish(boolean success, String message, Object responseData) {

            }
        }.startRequest(params);
    }
}
