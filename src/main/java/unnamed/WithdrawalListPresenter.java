/*
 * Loads withdrawal record pages through WithdrawalListRequest and forwards each page to
 * WithdrawalListCallback. ListLoader picks refresh or load-more through createRequest, and the
 * next cursor is handed back to it with setCursor.
 */
package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POWithdrawal;

public class WithdrawalListPresenter extends ListLoader{
	WithdrawalListCallback callback;
	public WithdrawalListPresenter(WithdrawalListCallback callback){
		// Only the callback is stored; this constructor does not call attachView.
		this.callback = callback;
	}
	@Override
	protected RequestTask createRequest(final boolean refresh) {
		return new WithdrawalListRequest() {
			@Override
			public void onFinish(boolean success, String message, POListData<POWithdrawal> response) {
				handleResult(success, message, response);
			}
			public void handleResult(boolean success, String message, POListData<POWithdrawal> response){
				if(success) {
					// The cursor moves only on success; the callback still hears about failures
					// through onRefreshResult or onLoadMoreResult.
					setCursor(response.getNext_cursor());
				}
				if(refresh) callback.onRefreshResult(success, response);
				else callback.onLoadMoreResult(success, response);
			}
		};
	}

}
