/*
 * Lets a caller ask its host to show another Fragment.
 */
package unnamed;

import android.support.v4.app.Fragment;

public interface FragmentSwitcher {

	public void switchTo(Fragment fragment);
	
}
