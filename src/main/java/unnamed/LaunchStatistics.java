/*
 * Logs launches and stay durations at info level under one tag; nothing is stored or sent.
 */
package unnamed;

import android.util.Log;

/**
 * 启动统计: writes each launch and each stay duration to the log.
 */
public class LaunchStatistics {

    private static final String TAG = "LaunchStatistics";

    public void onLaunch() {
        Log.i(TAG, "launch");
    }

    /**
     * @param seconds the stay in whole seconds, as text
     */
    public void reportDuration(String seconds) {
        Log.i(TAG, "duration " + seconds + "s");
    }
}
