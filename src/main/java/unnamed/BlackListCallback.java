/*
 * Receives a paged block list on refresh, failed refresh or next-page load, plus the uid of a
 * member just unblocked.
 */
package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POBlackList;

public interface BlackListCallback {
	 
	 
	 public void onRefreshed(boolean success, POListData<POBlackList> list);
	 
	 public void onRefreshFailed(boolean success, POListData<POBlackList> list);
	 
	 public void onMoreLoaded(boolean success, POListData<POBlackList> list);
	 
	 public void onUnblocked(String uid);

}
