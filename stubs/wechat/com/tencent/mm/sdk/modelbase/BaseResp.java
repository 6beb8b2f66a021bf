// Stand-in for the WeChat SDK's BaseResp (com.tencent.mm.sdk.modelbase): WeChat's answer to a
// request, handed to IWXAPIEventHandler.onResp. errCode 0 is success, -2 cancelled by the user.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    /**
     * Only errCode here; the SDK's BaseResp also carries errStr, transaction and openId.
     */
    public int errCode;
}
