/*
 * Loads gift list pages from a path the caller gives through GiftListRequest and forwards each
 * page to GiftListCallback, with ListLoader choosing refresh or load-more.
 */
package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POAGift;

public class GiftListPresenter extends ListLoader{
	String path;
	GiftListCallback callback;
	/**
	 * The path is handed to every GiftListRequest that createRequest builds; this constructor does
	 * not call attachView.
	 */
	public GiftListPresenter(GiftListCallback callback,String path){
		this.callback = callback;
		this.path = path;
	}
	@Override
	protected RequestTask createRequest(final boolean refresh) {
		return new GiftListRequest(path) {
			@Override
			public void onFinish(boolean success, String message, POListData<POAGift> response) {
				handleResult(success, message, response);
			}
			public void handleResult(boolean success, String message, POListData<POAGift> response){
				if(success) {
					setCursor(response.getNext_cursor());
				}
				if(refresh) callback.onRefreshResult(success, response);
				else callback.onLoadMoreResult(success, response);
			}
		};
	}

}
