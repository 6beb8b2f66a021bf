// Stand-in for the Weibo SDK's Oauth2AccessToken (com.sina.weibo.sdk.auth): a signed-in user's
// uid and token, read from the Bundle keys "uid", "access_token", "refresh_token" and
// "expires_in" (seconds from now).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String uid;
    private String token;
    private String refreshToken;
    private long expiresTime;

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        if (values != null) {
            accessToken.uid = values.getString("uid");
            accessToken.token = values.getString("access_token");
            accessToken.refreshToken = values.getString("refresh_token");
            String expiresIn = values.getString("expires_in");
            if (expiresIn != null) {
                accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
            }
        }
        return accessToken;
    }

    /**
     * True when it holds a token.
     */
    public boolean isSessionValid() {
        return token != null && token.length() > 0;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Milliseconds since the epoch; 0 when the Bundle gave no expiry.
     */
    public long getExpiresTime() {
        return expiresTime;
    }
}
