/*
 * Wraps a Handler bound to the main looper, so messages sent from any thread reach the callback on
 * the main thread, in send order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands messages to a callback on the main thread.
 */
public class CallbackHandler {

    private final Handler handler;

    public CallbackHandler(Handler.Callback callback) {
        handler = new Handler(Looper.getMainLooper(), callback);
    }

    public void send(Message message) {
        handler.sendMessage(message);
    }
}
