/*
 * Exchanges a WeChat authorization code for user credentials. fetchAccessToken builds the form,
 * opens it through HttpClient on a new thread, decodes the UTF-8 JSON reply into POWeixinInfo with
 * Gson, and hands the outcome to the subclass's onAuthResult through MainThreadPoster's handler,
 * so subclasses may touch views there.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import tv.privonex.po.POWeixinInfo;

/**
 * 微信授权: exchanges the WeChat auth code for an access token on a worker thread;
 * onAuthResult runs on the main thread.
 */
public abstract class WeixinAuthRequest {

    public abstract void onAuthResult(boolean success, POWeixinInfo info);

    public void fetchAccessToken(String code) {
        // LinkedHashMap keeps the parameters in insertion order: appid, secret, code, grant_type.
        final Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("secret", "YOUR_WECHAT_APP_SECRET");
        params.put("code", code);
        params.put("grant_type", "authorization_code");

        new Thread() {
            public void run() {
                POWeixinInfo info = null;
                try {
                    InputStream in = new HttpClient().openStream(
                            "https://api.weixin.qq.com/sns/oauth2/access_token", params);
                    String result = new String(new StreamUtil().readBytes(in), "UTF-8");
                    in.close();
                    // Any network, read or parse exception is logged and leaves info null, which
                    // reaches onAuthResult as a failure with a null info.
                    info = new Gson().fromJson(result, POWeixinInfo.class);
                } catch (Exception e) {
                    Logger.logException(e);
                }
                // A refused code answers an error object without access_token.
                final POWeixinInfo result = info;
                MainThreadPoster.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs both a parsed reply and a non-null access token; an error
                        // reply still arrives as the info object with success false.
                        onAuthResult(result != null && result.getAccess_token() != null, result);
                    }
                });
            }
        }.start();
    }
}
