package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POHotTopic;

/**
 * Pages through hot topics by giving ListLoader a HotTopicListRequest for each refresh or
 * load-more. It then routes the result to the matching HotTopicListener callback.
 */
public class HotTopicLoader extends ListLoader {

    HotTopicListener listener;

    public HotTopicLoader(HotTopicListener listener) {
        setListener(listener);
        // The listener is handed to ListLoader and also kept here with its concrete type for the
        // callbacks below.
        this.listener = listener;
    }

    @Override
    protected RequestTask createRequest(final boolean refresh) {
        return new HotTopicListRequest() {
            @Override
            public void onFinish(boolean success, String error, POListData<POHotTopic> data) {
                handleResult(success, error, data);
            }

            public void handleResult(boolean success, String error, POListData<POHotTopic> data) {
                // Only a successful result moves the cursor. On failure the cursor stays, and the
                // listener still gets the result with success false and no error notice.
                if (success) {
                    HotTopicLoader.this.setCursor(data.getNext_cursor());
                }
                // The refresh flag captured when the request was made decides which listener
                // callback receives the outcome.
                if (refresh) {
                    HotTopicLoader.this.listener.onRefreshResult(success, data);
                } else {
                    HotTopicLoader.this.listener.onLoadMoreResult(success, data);
                }
            }
        };
    }
}
