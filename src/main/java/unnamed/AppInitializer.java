/*
 * Keeps the application context, not the caller's own Context, in a static field so helpers given
 * no Context can reach one; the field stays null until init runs.
 */
package unnamed;

import android.content.Context;

/**
 * Start-up of the app's own helpers: keeps the application context for those that are called
 * without one (the key/value store).
 */
public class AppInitializer {

    static Context context;

    public static void init(Context context) {
        AppInitializer.context = context.getApplicationContext();
    }
}
