/*
 * Empties two whole SharedPreferences files, those named by UnreadStore.NAME and
 * TokenStorage.NAME, through the application instance.
 */
package unnamed;

import android.content.Context;

import tv.privonex.base.ui.BaseApplication;

/**
 * 登出时清除本地会话数据: the message store and the stored Weibo token.
 */
public class SessionManager {

    public static void clear() {
        Context context = BaseApplication.getInstance();
        context.getSharedPreferences(UnreadStore.NAME, Context.MODE_PRIVATE).edit().clear().apply();
        // apply clears memory at once and writes to disk in the background.
        context.getSharedPreferences(TokenStorage.NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
