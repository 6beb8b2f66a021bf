package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POExchangeRecord;

/**
 * Receives POExchangeRecord pages from ExchangeRecordPresenter.
 */
public interface ExchangeRecordCallback extends DataCallback<POListData<POExchangeRecord>> {}
