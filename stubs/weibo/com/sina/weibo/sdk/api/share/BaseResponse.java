// Stand-in for the Weibo SDK's BaseResponse (com.sina.weibo.sdk.api.share): Weibo's answer to a
// share. errCode 0 is success.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    /**
     * Only errCode here; the SDK's BaseResponse also carries errMsg.
     */
    public int errCode;
}
