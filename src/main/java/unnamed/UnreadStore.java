/*
 * Writes string values into the private SharedPreferences file named by NAME, always opened
 * through the BaseApplication instance so callers need no Context of their own.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import tv.privonex.base.ui.BaseApplication;

/**
 * 消息相关的本地存储 (SharedPreferences "unread_store")
 */
public class UnreadStore {

    static final String NAME = "unread_store";

    private static SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
