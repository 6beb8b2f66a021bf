/*
 * Pages through videos from followed users by giving ListLoader a MyFollowVideoListRequest for
 * each refresh or load-more. It stores the next cursor on success and shows the error text on
 * failure. It then reports to a LiveListListener.
 */
package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.base.po.POLive;

public class MyFollowVideoLoader extends ListLoader {

    LiveListListener listener;

    public MyFollowVideoLoader(LiveListListener listener) {
        // Unlike the other loaders, this constructor only stores the listener and does not pass it
        // to setListener.
        this.listener = listener;
    }

    @Override
    protected RequestTask createRequest(final boolean refresh) {
        return new MyFollowVideoListRequest() {
            @Override
            public void onFinish(boolean success, String error, POListData<POLive> data) {
                handleResult(success, error, data);
            }

            public void handleResult(boolean success, String error, POListData<POLive> data) {
                if (success) {
                    // The cursor moves only on success, so a failed load-more repeats from the
                    // same position next time.
                    MyFollowVideoLoader.this.setCursor(data.getNext_cursor());
                } else {
                    ToastUtil.show(error);
                }
                // The flag captured when the request was created decides which callback gets the
                // outcome.
                if (refresh) {
                    MyFollowVideoLoader.this.listener.onRefreshResult(success, data);
                } else {
                    MyFollowVideoLoader.this.listener.onLoadMoreResult(success, data);
                }
            }
        };
    }
}
