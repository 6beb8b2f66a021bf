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
            public void onFinish(boolean isSuccess, String msg, POListData<POBlackList> beans) {
                handleResult(isSuccess, msg, beans);
            }

            public void handleResult(boolean isSuccess, String msg, POListData<POBlackList> beans) {
                if (isSuccess) {
                    BlacklistListPresenter.this.setCursor(beans.getNext_cursor());
                }
                if (isRefresh) {
                    view.onRefreshResult(isSuccess, beans);
                } else {
                    view.onLoadMoreResult(isSuccess, beans);
                }
            }
        };
    }

    public void unblockUser(String id) {
        new BlacklistUpdateRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, Object beans) {
                if (isSuccess) {
                    view.onUnblocked(id);
                } else {
                    ToastUtil.show(msg);
                }
            }
        }.updateBlacklist(id, false);
    }
}
