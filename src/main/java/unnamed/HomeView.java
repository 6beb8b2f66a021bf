/*
 * Callbacks the home data loader uses to report each load and the completion of both.
 */
package unnamed;

public interface HomeView {

    void onConfigLoaded(boolean success);

    void onGiftsLoaded(boolean success);

    void onAllLoaded();
}
