/*
 * Data callback for a POMaster that also reports a deleted history live.
 */
package unnamed;

import tv.privonex.po.POMaster;

public interface MasterCallback extends DataCallback<POMaster>  {

	public void onHistoryLiveDeleted();
	
}
