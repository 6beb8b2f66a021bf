/*
 * Loads the blacklist page by page through ListLoader and unblocks users. createRequest builds a
 * request on the fixed /black/list path. On success the request stores the page's next cursor on
 * the presenter, then sends the result to the refresh or load-more callback, chosen by the
 * isRefresh flag it captured.
 */
package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POBlackList;

/**
 * 处理黑名单逻辑
 */
public class BlacklistListPresenter extends ListLoader {

    BlackListPageCallback view;

    public BlacklistListPresenter(BlackListPageCallback view) {
        attachView(view);
        this.view = view;
    }

    @Override
    protected RequestTask createRequest(boolean isRefresh) {
        return new BlackListRequest("/black/list") {
            @Override
            public void onFinish(boolean isSuccess, String msg, POListData<POBlackList> page) {
                handleResult(isSuccess, msg, page);
            }

            public void handleResult(boolean isSuccess, String msg, POListData<POBlackList> page) {
                if (isSuccess) {
                    // On failure the stored cursor stays as it was.
                    BlacklistListPresenter.this.setCursor(page.getNext_cursor());
                }
                if (isRefresh) {
                    view.onRefreshResult(isSuccess, page);
                } else {
                    view.onLoadMoreResult(isSuccess, page);
                }
            }
        };
    }

    /**
     * Sends action 0 for the id. On success the view hears onUnblocked with that same id;
     * otherwise the server message is toasted.
     */
    public void unblockUser(String id) {
        new BlacklistUpdateRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, Object data) {
                if (isSuccess) {
                    view.onUnblocked(id);
                } else {
                    ToastUtil.show(msg);
                }
            }
        }.updateBlacklist(id, false);
    }
}
