/*
 * Loads pages of exchange records through ExchangeListRequest and forwards each page to
 * ExchangeRecordCallback, while ListLoader decides whether a request is a refresh or a load-more.
 */
package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POExchangeRecord;

public class ExchangeRecordPresenter extends ListLoader{
	ExchangeRecordCallback callback;
	public ExchangeRecordPresenter(ExchangeRecordCallback callback){
		this.callback = callback;
		attachView(callback);
	}
	@Override
	protected RequestTask createRequest(final boolean refresh) {
		return new ExchangeListRequest() {
			@Override
			public void onFinish(boolean success, String message, POListData<POExchangeRecord> response) {
				handleResult(success, message, response);
			}
			public void handleResult(boolean success, String message, POListData<POExchangeRecord> response){
				if(success) {
					setCursor(response.getNext_cursor());
				}
				if(refresh) callback.onRefreshResult(success, response);
				else callback.onLoadMoreResult(success, response);
			}
		};
	}

}
