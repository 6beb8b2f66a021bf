/*
 * Pages through the live list by giving ListLoader a LiveListRequest for each refresh or
 * load-more. It saves the next cursor on success, shows the error text on failure, and then passes
 * the result to the LiveListListener.
 */
package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.base.po.POLive;

public class LiveListLoader extends ListLoader {

    LiveListListener listener;

    public LiveListLoader(LiveListListener listener) {
        setListener(listener);
        // Kept with its concrete type because the callbacks below need LiveListListener methods.
        this.listener = listener;
    }

    @Override
    protected RequestTask createRequest(final boolean refresh) {
        return new LiveListRequest() {
            @Override
            public void onFinish(boolean success, String error, POListData<POLive> data) {
                handleResult(success, error, data);
            }

            public void handleResult(boolean success, String error, POListData<POLive> data) {
                if (success) {
                    LiveListLoader.this.setCursor(data.getNext_cursor());
                } else {
                    // The listener is still notified after a failure, with success false and data
                    // as the request gave it.
                    ToastUtil.show(error);
                }
                // The refresh flag captured at creation time picks between the refresh and
                // load-more callbacks.
                if (refresh) {
                    LiveListLoader.this.listener.onRefreshResult(success, data);
                } else {
                    LiveListLoader.this.listener.onLoadMoreResult(success, data);
                }
            }
        };
    }
}
