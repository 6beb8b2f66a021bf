// Stand-in for the Weibo SDK's WeiboAuthListener (com.sina.weibo.sdk.auth): the answer to a
// sign-in; onComplete's Bundle is read with Oauth2AccessToken.parseAccessToken.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
