/*
 * Adds an unblock notice, keyed by uid, to the paged block-list data callback.
 */
package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POBlackList;

public interface BlackListPageCallback extends DataCallback<POListData<POBlackList>>{

	/**
	 * 加载完毕: uid is the member taken off the list
	 */
	public void onUnblocked(String uid);
	
}
