package unnamed;

/**
 * The view that ViewAttachPresenter is attached to. It declares no callbacks.
 */
public interface IWithdrawalView {}
