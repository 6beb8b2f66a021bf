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
        context = (Context) view;
        this.view = view;
    }

    @Override
    protected RequestTask createRequest(boolean isRefresh) {
        return new SearchUserRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, POListData<POSearchList> beans) {
                handleResult(isSuccess, msg, beans);
            }

            public void handleResult(boolean isSuccess, String msg, POListData<POSearchList> beans) {
                if (isSuccess) {
                    SearchListPresenter.this.setCursor(beans.getNext_cursor());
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
