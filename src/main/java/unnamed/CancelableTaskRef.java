/*
 * Only a weak reference is held, so the task can be garbage collected. Each query reads the
 * reference once into a local and treats null as finished.
 */
package unnamed;

import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Weak reference to a CancelableTask that passes stop/cancel signals to it.
 * A task that is no longer reachable counts as stopped and cancelled.
 */
public class CancelableTaskRef {

    private final WeakReference<CancelableTask> ref;

    public CancelableTaskRef(CancelableTask task) {
        this.ref = new WeakReference<CancelableTask>(task);
    }

    /**
     * On the main looper thread the task's cancel runs on a new thread; elsewhere it runs inline.
     * The result is false either way, so it says nothing about whether cancellation happened.
     */
    public boolean cancel(final boolean mayInterruptIfRunning) {
        final CancelableTask task = ref.get();
        if (task != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {//schedule
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        task.cancel(mayInterruptIfRunning);
                    }
                }).start();
            } else {
                task.cancel(mayInterruptIfRunning);//execute
            }
        }
        return false;
    }

    public boolean isStopped() {
        final CancelableTask task = ref.get();
        return task==null||task.isStopped();
    }

    public boolean isCancelled() {
        final CancelableTask task = ref.get();
        return task==null||task.isCancelled();
    }

    /**
     * isStopped already covers cancellation. Once this returns true the reference is cleared, so
     * both queries report true from then on.
     */
    public boolean releaseIfStopped() {
        boolean destroyed = isCancelled() || isStopped();
        if (destroyed) {
            ref.clear();
        }
        return destroyed;
    }
}
