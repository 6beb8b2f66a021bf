/*
 * Main-thread delay timer: sendDelayed queues an empty message under a code, and cancel drops
 * every pending one. The callback receives that code as the message's what.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Delivers an empty message to a callback on the main thread after a delay.
 */
public class DelayHandler {

    private final Handler handler;

    public DelayHandler(Handler.Callback callback) {
        handler = new Handler(Looper.getMainLooper(), callback);
    }

    public void sendDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * Drops every message still waiting.
     */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
