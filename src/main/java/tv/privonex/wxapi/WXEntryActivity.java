/*
 * Receives WeChat's callback intent, lets the WeChat API dispatch it to onResp, and closes.
 * Successful responses become app-wide EventBus posts: an auth response carries the returned code,
 * and a share response carries no data. Failed or cancelled responses are dropped.
 */
package tv.privonex.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import tv.privonex.base.po.POEventBus;

/**
 * WeChat's answer to a sign-in or a share. A granted sign-in posts 272 with the auth code, a
 * finished share posts 275; other answers post nothing. The screen closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat API reads the response from the launching intent and hands it to this
        // activity's onResp.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        // Finishing right away keeps this bare screen from staying on top of the app.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 is success
        if (resp.errCode != 0) {
            return;
        }
        if (resp instanceof SendAuth.Resp) {
            // The response's code field is the one-time authorization code, and it becomes the
            // event's data.
            EventBus.getDefault().post(new POEventBus(272, ((SendAuth.Resp) resp).code));
        } else if (resp instanceof SendMessageToWX.Resp) {
            EventBus.getDefault().post(new POEventBus(275, null));
        }
    }
}
