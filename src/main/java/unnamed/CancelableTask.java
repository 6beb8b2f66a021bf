package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Mutable task holder, with following properties:
 * 1. Hold volatile boolean 'stopRequested' state. Can be initially set externally to some non-default state.
 * 2. Act as cancellable dummy task/future.
 */
public class CancelableTask {

    public volatile boolean stopRequested;

    protected final AtomicBoolean cancelledFlag = new AtomicBoolean();

    /**
     * mayInterruptIfRunning is ignored. Only the flag is set, so this always returns true.
     */
    public boolean cancel(final boolean mayInterruptIfRunning) {
        cancelledFlag.set(true);
        return isCancelled();
    }

    /**
     * Stopped means cancelled or stopRequested. A cancel can never be undone.
     */
    public boolean isStopped() {
        return isCancelled() || stopRequested;
    }

    public boolean isCancelled() {
        return cancelledFlag.get();
    }

}
