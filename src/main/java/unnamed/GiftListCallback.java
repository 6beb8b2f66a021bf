package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POAGift;

/**
 * Receives pages of POAGift from GiftListPresenter through onRefresh and onLoadMore.
 */
public interface GiftListCallback extends DataCallback<POListData<POAGift>>{}
