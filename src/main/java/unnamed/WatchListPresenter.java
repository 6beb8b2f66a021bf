/*
 * Pages the contribution ranking through ListLoader using DefenderListRequest. Each created
 * request stores the page's next cursor on success. It then hands the page to the view's refresh
 * or load-more callback, according to the isRefresh it was created for.
 */
package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POWatchList;

/**
 * 处理观看列表页的请求和响应
 */
public class WatchListPresenter extends ListLoader {

    WatchListCallback view;

    public WatchListPresenter(WatchListCallback view) {
        attachView(view);
        this.view = view;
    }

    @Override
    protected RequestTask createRequest(boolean isRefresh) {
        return new DefenderListRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, POListData<POWatchList> page) {
                handleResult(isSuccess, msg, page);
            }

            public void handleResult(boolean isSuccess, String msg, POListData<POWatchList> page) {
                if (isSuccess) {
                    // Failure leaves the stored cursor unchanged.
                    WatchListPresenter.this.setCursor(page.getNext_cursor());
                }
                if (isRefresh) {
                    view.onRefreshResult(isSuccess, page);
                } else {
                    view.onLoadMoreResult(isSuccess, page);
                }
            }
        };
    }
}
