/*
 * Data callback specialised to a paged list of POFocusOn entries.
 */
package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POFocusOn;

public interface FocusListCallback extends DataCallback<POListData<POFocusOn>> {}
