// Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi): the link to WeChat, made by
// WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Fewer methods than the SDK's IWXAPI, which also has openWXApp, sendResp and unregisterApp.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /**
     * WeChat answers by starting the app's callback activity with the answer in the intent:
     * sign-in and share go to <package>.wxapi.WXEntryActivity, payment to
     * <package>.wxapi.WXPayEntryActivity.
     */
    boolean sendReq(BaseReq req);

    /**
     * Reads the answer out of the intent that started the callback activity and hands it to
     * handler.onResp; false when the intent holds none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
