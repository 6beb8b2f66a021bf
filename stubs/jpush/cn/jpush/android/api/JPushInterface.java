// Stand-in for JPush's JPushInterface (cn.jpush.android.api): the push client. No push channel
// exists here, so init and the debug mode set nothing up; setAlias keeps the alias (for tests:
// aliasForTest) and answers success on the main Looper.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    private static String alias;

    public static void setDebugMode(boolean enable) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // The code passed back is always 0 here. The real client answers with an error
                    // code when it cannot register the alias with its server.
                    callback.gotResult(0, alias, null);
                }
            }
        });
    }

    /**
     * For tests: the alias set last ("" once cleared), null before any.
     */
    public static String aliasForTest() {
        return alias;
    }
}
