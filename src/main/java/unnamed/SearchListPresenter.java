/*
 * Pages user search results through ListLoader with SearchUserRequest. On success each request
 * stores the next cursor. It then sends the page to the refresh or load-more callback, chosen by
 * the isRefresh that request was created with.
 */
package unnamed;

import android.content.Context;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POSearchList;

/**
 * 搜索用户
 */
public class SearchListPresenter extends ListLoader {

    SearchListCallback view;
    Context context;

    public SearchListPresenter(SearchListCallback view) {
        // The view must itself be a Context, such as an Activity, or this cast throws
        // ClassCastException.
        context = (Context) view;
        this.view = view;
    }

    @Override
    protected RequestTask createRequest(boolean isRefresh) {
        return new SearchUserRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, POListData<POSearchList> page) {
                handleResult(isSuccess, msg, page);
            }

            public void handleResult(boolean isSuccess, String msg, POListData<POSearchList> page) {
                if (isSuccess) {
                    SearchListPresenter.this.setCursor(page.getNext_cursor());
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
