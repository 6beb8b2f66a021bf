/*
 * Receives top-up list pages from TopUpListPresenter on refresh or load-more.
 */
package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POTopUp;

public interface TopUpListCallback extends DataCallback<POListData<POTopUp>>{}
