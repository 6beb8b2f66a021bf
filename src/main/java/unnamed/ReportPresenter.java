/*
 * Saves a notification setting string through UpdateNotifyRequest.updateNotify. Only success or
 * failure reaches the view; the server message is dropped.
 */
package unnamed;

public class ReportPresenter extends BasePresenter {

    SimpleActionCallback view;

    public ReportPresenter(SimpleActionCallback view) {
        this.view = view;
        attachView(view);
    }

    public void saveNotifyConfig(String notifyConfig) {
        new UpdateNotifyRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, Object data) {
                if (isSuccess) {
                    view.onSaveSuccess();
                } else {
                    view.onSaveFailed();
                }
            }
        }.updateNotify(notifyConfig);
    }

}
