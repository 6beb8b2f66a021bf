/*
 * Pages a follow list through ListLoader on a path given at construction, so the same class serves
 * whichever list that path names. Each request it creates stores the next cursor on success. It
 * then sends the result to the refresh or load-more callback, according to the isRefresh it was
 * built with.
 */
package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POFocusOn;

/**
 * 关注列表
 */
public class FocusListPresenter extends ListLoader {

    FocusListCallback view;
    String path;

    public FocusListPresenter(FocusListCallback view, String path) {
        this.view = view;
        this.path = path;
        attachView(view);
    }

    @Override
    protected RequestTask createRequest(boolean isRefresh) {
        return new FocusListRequest(path) {
            @Override
            public void onFinish(boolean isSuccess, String msg, POListData<POFocusOn> page) {
                handleResult(isSuccess, msg, page);
            }

            public void handleResult(boolean isSuccess, String msg, POListData<POFocusOn> page) {
                if (isSuccess) {
                    FocusListPresenter.this.setCursor(page.getNext_cursor());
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
