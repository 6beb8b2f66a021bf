package unnamed;

/**
 * The view that ViewPresenter is attached to. It declares no callbacks.
 */
public interface ViewCallback {}
