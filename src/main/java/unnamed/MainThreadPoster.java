/*
 * Builds a new Handler on the main Looper on every call, so posts through it run on the main
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler for the main thread.
 */
public class MainThreadPoster {

    public static Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
