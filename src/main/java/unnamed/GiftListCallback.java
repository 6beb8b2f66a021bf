package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POAGift;

/**
 * Receives pages of POAGift from GiftListPresenter through onRefreshResult and onLoadMoreResult.
 */
public interface GiftListCallback extends DataCallback<POListData<POAGift>>{}
