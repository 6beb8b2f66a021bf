package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值存储: strings kept in the app's SharedPreferences "app_store", so they outlive the
 * process. a() gives the store, b reads a key, a writes one.
 */
public class auj {

    private final SharedPreferences preferences;

    private auj(Context context) {
        preferences = context.getSharedPreferences("app_store", Context.MODE_PRIVATE);
    }

    /**
     * The store of the running application, whose context AppInitializer keeps from start-up.
     */
    public static auj a() {
        return new auj(AppInitializer.context);
    }

    /**
     * Returns the stored string, or def when the key was never written.
     */
    public String b(String key, String def) {
        return preferences.getString(key, def);
    }

    /**
     * Stores value under key.
     */
    public void a(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
