/*
 * Lazily makes one shared Executor that posts each task to the main-thread handler; synchronized
 * keeps two threads from making two executors. Tasks run later, in the order they were posted, and
 * never inside execute itself.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * The executor for FrescoImageSpan's results: each task is posted to the main thread, so it never
 * runs inside the caller's call.
 */
public class ExecutorHolder {
    private static Executor executor;

    public static synchronized Executor getExecutor() {
        if (executor == null) {
            final Handler handler = MainThreadPoster.getHandler();
            executor = new Executor() {
                @Override
                public void execute(Runnable command) {
                    handler.post(command);
                }
            };
        }
        return executor;
    }
}
