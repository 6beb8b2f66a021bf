/*
 * Drives a blacklist screen without ListLoader: the caller passes the cursor to each fetch, and
 * the request path is fixed at construction. First-page and more-page fetches report to separate
 * view callbacks. Two methods remove a user from the list: one goes through
 * BlacklistUpdateRequest, the other builds the same two parameters for an AbstractGenericRequest.
 * Both end in onUnblocked with the id on success and a toast of the server message on failure.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POBlackList;

public class BlacklistPresenter extends BasePresenter {

    BlackListCallback view;
    String path;

    public BlacklistPresenter(BlackListCallback view, String path) {
        this.view = view;
        this.path = path;
        attachView(view);
    }

    public void fetchBlacklist(int cursor) {
        new BlackListRequest(path) {
            @Override
            public void onFinish(boolean isSuccess, String msg, POListData<POBlackList> page) {
                handleResult(isSuccess, msg, page);
            }

            public void handleResult(boolean isSuccess, String msg, POListData<POBlackList> page) {
                if (isSuccess) {
                    // The flag passed here is always true, and the one passed to onRefreshFailed
                    // always false, so each callback's flag matches its branch.
                    view.onRefreshed(isSuccess, page);
                } else {
                    ToastUtil.show(msg);
                    view.onRefreshFailed(isSuccess, page);
                }
            }
        }.loadPage(cursor);
    }

    public void fetchBlacklistMore(int cursor) {
        new BlackListRequest(path) {
            @Override
            public void onFinish(boolean isSuccess, String msg, POListData<POBlackList> page) {
                handleResult(isSuccess, msg, page);
            }

            public void handleResult(boolean isSuccess, String msg, POListData<POBlackList> page) {
                if (isSuccess) {
                    // A failed load-more only toasts; the view gets no callback for it.
                    view.onMoreLoaded(isSuccess, page);
                } else {
                    ToastUtil.show(msg);
                }
            }
        }.loadPage(cursor);
    }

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

    public void removeFromBlacklist(String id) {
        Map<String, String> params = new HashMap<>();
        // These two entries match what BlacklistUpdateRequest.updateBlacklist sends for an
        // unblock.
        params.put("", id);
        params.put("action", "0");
        new AbstractGenericRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, Object data) {
                if (isSuccess) {
                    view.onUnblocked(id);
                } else {
                    ToastUtil.show(msg);
                }
            }
        }.startRequest(params);
    }
}
