/*
 * Persists a Weibo OAuth token in the private SharedPreferences file named by NAME.
 * writeAccessToken stores only the uid and the token string, and readAccessToken rebuilds an
 * Oauth2AccessToken from those two keys by packing them into a Bundle for parseAccessToken.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 微博 access token 的本地存储 (SharedPreferences "weibo_token")
 */
public class TokenStorage {

    static final String NAME = "weibo_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a read right after this sees the new values.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
                .putString("uid", token.getUid())
                .putString("access_token", token.getToken())
                .apply();
    }

    /**
     * @return the stored token, or null when none is stored
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Only the presence of access_token decides; a token stored without a uid reads back with
        // an empty uid.
        if (!preferences.contains("access_token")) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("uid", preferences.getString("uid", ""));
        bundle.putString("access_token", preferences.getString("access_token", ""));
        return Oauth2AccessToken.parseAccessToken(bundle);
    }
}
