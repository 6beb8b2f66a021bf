/*
 * Data callback specialised to a paged list of POSearchList entries.
 */
package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POSearchList;

public interface SearchListCallback extends DataCallback<POListData<POSearchList>> {}
