/*
 * Passes activity results down to support fragments, including nested child fragments, with the
 * request code reduced to its low 16 bits.
 */
package tv.privonex.base.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.util.List;

import android.support.v4.app.FragmentManager;

public class CustomFragmentActivity extends FragmentActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentManager manager = getSupportFragmentManager();
        // The upper 16 bits minus one are read as a fragment index. For example, 0x00020005 gives
        // index 1 and fragments receive 5. A value of 0 in those bits gives -1, and the result is
        // not dispatched.
        int index = (requestCode >> 16) - 1;
        if (index != -1) {
            if (manager.getFragments() == null
                    || index < 0 || index >= manager.getFragments().size()) {
                Log.w("BaseActivity", "Activity result fragment index out of range: 0x"
                        + Integer.toHexString(requestCode));
                return;
            }
            List<Fragment> fragments = manager.getFragments();
            if (fragments == null || fragments.size() <= 0) {
                return;
            }
            // Once the index passes the range check, the result goes to every non-null top-level
            // fragment, not only the indexed one.
            for (Fragment f : fragments) {
                if (f == null) {
                    Log.w("BaseActivity",
                            "Activity result no fragment exists for index: 0x"
                            + Integer.toHexString(requestCode));
                } else {
                    this.dispatchActivityResult(f, requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Depth-first: a fragment receives the result before its children do, and every child gets the
     * same masked code.
     */
    private void dispatchActivityResult(Fragment f, int requestCode, int resultCode, Intent data) {
        f.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> childs = f.getChildFragmentManager().getFragments();
        if (childs != null) {
            for (Fragment fragment : childs) {
                if (fragment != null) {
                    this.dispatchActivityResult(fragment, requestCode, resultCode, data);
                }
            }
        }
    }
}
