// Stand-in for the Weibo SDK's IWeiboShareAPI (com.sina.weibo.sdk.api.share): the link to Weibo
// for sharing, made by WeiboShareSDK.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Fewer methods than the SDK's, which also has isWeiboAppInstalled and a sendRequest without
 * sign-in.
 */
public interface IWeiboShareAPI {
    boolean registerApp();

    /**
     * Weibo answers with a new intent to the sharing activity (its onNewIntent).
     */
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
                        String token, WeiboAuthListener listener);

    /**
     * Reads Weibo's answer out of the intent and hands it to handler.onResponse; false when the
     * intent holds none.
     */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
