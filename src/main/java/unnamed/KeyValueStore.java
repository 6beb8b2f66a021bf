/*
 * Each get() builds a new wrapper, but every wrapper reads and writes the same private preferences
 * file, so a value written through one is seen by the others.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值存储: strings kept in the app's SharedPreferences "app_store", so they outlive the
 * process. get() gives the store, getString reads a key, putString writes one.
 */
public class KeyValueStore {

    private final SharedPreferences preferences;

    private KeyValueStore(Context context) {
        preferences = context.getSharedPreferences("app_store", Context.MODE_PRIVATE);
    }

    /**
     * The store of the running application, whose context AppInitializer keeps from start-up.
     */
    public static KeyValueStore get() {
        // While AppInitializer.context is still null, the constructor's getSharedPreferences call
        // throws NullPointerException.
        return new KeyValueStore(AppInitializer.context);
    }

    /**
     * Returns the stored string, or def when the key was never written.
     */
    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    /**
     * Stores value under key.
     */
    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so an immediate
        // getString sees the new value; a null value removes the key.
        preferences.edit().putString(key, value).apply();
    }
}
