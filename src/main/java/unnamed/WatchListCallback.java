/*
 * Data callback specialised to a paged list of POWatchList entries.
 */
package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POWatchList;

public interface WatchListCallback extends DataCallback<POListData<POWatchList>> {}
