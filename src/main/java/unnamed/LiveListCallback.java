/*
 * Data callback for a paged live list that also reports a loaded member, block and unblock
 * results, and failures.
 */
package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.base.po.POLive;
import tv.privonex.base.po.POMember;

public interface LiveListCallback extends DataCallback<POListData<POLive>> {
	
	public void onMemberLoaded(POMember member);
	
	public void onBlocked();

	public void onFailed(String msg);
	
	public void onUnblocked();
	
}
