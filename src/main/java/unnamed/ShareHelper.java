/*
 * A class with only a constructor, which keeps no state.
 */
package unnamed;

import android.app.Activity;

/**
 * Share helper that ShareDialog creates for its activity; the dialog calls nothing on it.
 */
public class ShareHelper {

    public ShareHelper(Activity activity) {
    }
}
