package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.base.po.POLive;

/**
 * Receives POLive pages from LiveListLoader and MyFollowVideoLoader.
 */
public interface LiveListListener extends DataCallback<POListData<POLive>> {}
