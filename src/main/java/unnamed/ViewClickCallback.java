/*
 * Listener whose one method receives the View that was clicked.
 */
package unnamed;

import android.view.View;

public interface ViewClickCallback {
    public void onViewClick(View view);
}
