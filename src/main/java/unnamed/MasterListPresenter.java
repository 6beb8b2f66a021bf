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
            public void onFinish(boolean isSuccess, String msg, POMaster beans) {
                handleResult(isSuccess, msg, beans);
            }

            public void handleResult(boolean isSuccess, String msg, POMaster beans) {
                if (isSuccess) {
                    MasterListPresenter.this.setCursor(beans.getNext_cursor());
                }
                if (isRefresh) {
                    view.onRefreshResult(isSuccess, beans);
                } else {
                    view.onLoadMoreResult(isSuccess, beans);
                }
            }
        };
    }

    public void deleteHistoryLive(String liveId) {
        new DeleteHistoryRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, Object beans) {
                if (isSuccess) {
                    view.onHistoryLiveDeleted();
                } else {
                    ToastUtil.show(msg);
                }
            }
        }.deleteLive(liveId);
    }

}
