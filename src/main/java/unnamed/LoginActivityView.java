package unnamed;

/**
 * Implemented by the activity that PickerDialogHelper shows its pickers in; the helper uses it
 * as the Context.
 */
public interface LoginActivityView {}
