/*
 * Backs a live list screen: it pages POLive entries through ListLoader, loads one member's info by
 * id, and blocks or unblocks a member with BlacklistUpdateRequest. Paging stores the next cursor
 * on success and routes each page by isRefresh. The member operations report to the same view.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import tv.privonex.base.po.POListData;
import tv.privonex.base.po.POLive;
import tv.privonex.base.po.POMember;

public class LiveListPresenter extends ListLoader {

    LiveListCallback view;

    public LiveListPresenter(LiveListCallback view) {
        attachView(view);
        this.view = view;
    }

    @Override
    protected RequestTask createRequest(boolean isRefresh) {
        return new LiveListRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, POListData<POLive> page) {
                handleResult(isSuccess, msg, page);
            }

            public void handleResult(boolean isSuccess, String msg, POListData<POLive> page) {
                if (isSuccess) {
                    // The cursor is read from the page only when the request succeeded.
                    LiveListPresenter.this.setCursor(page.getNext_cursor());
                }
                if (isRefresh) {
                    view.onRefreshResult(isSuccess, page);
                } else {
                    view.onLoadMoreResult(isSuccess, page);
                }
            }
        };
    }

    public void loadMember(String id) {
        Map<String, String> params = new HashMap<>();
        // The id passed in is sent as user_id, so any member can be looked up, not only the
        // signed-in one.
        params.put("user_id", id);
        new UserInfoRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, POMember member) {
                handleResult(isSuccess, msg, member);
            }

            public void handleResult(boolean isSuccess, String msg, POMember member) {
                if (isSuccess) {
                    view.onMemberLoaded(member);
                } else {
                    view.onFailed(msg);
                }
            }
        }.startRequest(params);
    }

    public void blockUser(String id) {
        new BlacklistUpdateRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, Object data) {
                if (isSuccess) {
                    // The view is told first, then a fixed confirmation toast is shown; failures
                    // toast the server message instead.
                    view.onBlocked();
                    ToastUtil.show("已拉入黑名单");
                } else {
                    ToastUtil.show(msg);
                }
            }
        }.updateBlacklist(id, true);
    }

    public void unblockMember(String id) {
        new BlacklistUpdateRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, Object data) {
                if (isSuccess) {
                    // Unlike in the blacklist presenters, this onUnblocked takes no id.
                    view.onUnblocked();
                } else {
                    ToastUtil.show(msg);
                }
            }
        }.updateBlacklist(id, false);
    }
}
