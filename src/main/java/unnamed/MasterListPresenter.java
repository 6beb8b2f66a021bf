/*
 * Pages POMaster results through ListLoader and deletes a history live by id. Each page arrives as
 * one POMaster object that carries its own next cursor. That object goes straight to the view's
 * refresh or load-more callback.
 */
package unnamed;

import tv.privonex.po.POMaster;

public class MasterListPresenter extends ListLoader {

    MasterCallback view;

    public MasterListPresenter(MasterCallback view) {
        this.view = view;
    }

    @Override
    protected RequestTask createRequest(boolean isRefresh) {
        return new MasterListRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, POMaster page) {
                handleResult(isSuccess, msg, page);
            }

            public void handleResult(boolean isSuccess, String msg, POMaster page) {
                if (isSuccess) {
                    MasterListPresenter.this.setCursor(page.getNext_cursor());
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
     * Delegates to DeleteHistoryRequest.deleteLive. Success only signals the view, with no id;
     * failure toasts the server message.
     */
    public void deleteHistoryLive(String liveId) {
        new DeleteHistoryRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, Object data) {
                if (isSuccess) {
                    view.onHistoryLiveDeleted();
                } else {
                    ToastUtil.show(msg);
                }
            }
        }.deleteLive(liveId);
    }

}
