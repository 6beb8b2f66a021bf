/*
 * Loads top-up record pages through ChargeListRequest and forwards each page to TopUpListCallback,
 * while ListLoader decides whether a request refreshes the list or loads more.
 */
package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POTopUp;

public class TopUpListPresenter extends ListLoader{
	TopUpListCallback callback;
	public TopUpListPresenter(TopUpListCallback callback){
		this.callback = callback;
		attachView(callback);
	}
	@Override
	protected RequestTask createRequest(final boolean refresh) {
		// On success the cursor advances to next_cursor; the refresh flag captured here routes
		// every outcome to onRefreshResult or onLoadMoreResult.
		return new ChargeListRequest() {
			@Override
			public void onFinish(boolean success, String message, POListData<POTopUp> response) {
				handleResult(success, message, response);
			}
			public void handleResult(boolean success, String message, POListData<POTopUp> response){
				if(success) {
					setCursor(response.getNext_cursor());
				}
				if(refresh) callback.onRefreshResult(success, response);
				else callback.onLoadMoreResult(success, response);
			}
		};
	}

}
