// Stand-in for the WeChat SDK's IWXAPIEventHandler (com.tencent.mm.sdk.openapi): receives WeChat's
// answers through IWXAPI.handleIntent.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * The SDK's handler also declares onReq, which is not here.
 */
public interface IWXAPIEventHandler {
    /**
     * resp is a SendAuth.Resp (sign-in, with the auth code), SendMessageToWX.Resp (share) or
     * PayResp (payment).
     */
    void onResp(BaseResp resp);
}
