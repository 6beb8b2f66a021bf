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
            public void onFinish(boolean isSuccess, String msg, POListData<POWatchList> beans) {
                handleResult(isSuccess, msg, beans);
            }

            public void handleResult(boolean isSuccess, String msg, POListData<POWatchList> beans) {
                if (isSuccess) {
                    WatchListPresenter.this.setCursor(beans.getNext_cursor());
                }
                if (isRefresh) {
                    view.onRefreshResult(isSuccess, beans);
                } else {
                    view.onLoadMoreResult(isSuccess, beans);
                }
            }
        };
    }
}
