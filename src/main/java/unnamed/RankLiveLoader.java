/*
 * Drives the ranking screen through one RankListener using three requests. The paged rank list
 * goes through ListLoader with RankLiveListRequest. loadTopList fetches top entries once.
 * loadExpire fetches details for given ids. Only the paged list updates the shared cursor, and
 * only it reports failures.
 */
package unnamed;

import java.util.HashMap;

import tv.privonex.po.POExpire;
import tv.privonex.po.PORankLive;

public class RankLiveLoader extends ListLoader {

    /**
     * Private and set once. It receives paged results as well as the top and per-item refresh
     * callbacks.
     */
    private RankListener listener;

    public RankLiveLoader(RankListener listener) {
        setListener(listener);
        this.listener = listener;
    }

    @Override
    protected RequestTask createRequest(final boolean refresh) {
        return new RankLiveListRequest() {
            @Override
            public void onFinish(boolean success, String error, PORankLive data) {
                handleResult(success, error, data);
            }

            public void handleResult(boolean success, String error, PORankLive data) {
                // PORankLive carries its own next cursor, which is stored only on success. A
                // failure shows the error text and still reaches the listener.
                if (success) {
                    RankLiveLoader.this.setCursor(data.getNext_cursor());
                } else {
                    ToastUtil.show(error);
                }
                if (refresh) {
                    RankLiveLoader.this.listener.onRefreshResult(success, data);
                } else {

                    RankLiveLoader.this.listener.onLoadMoreResult(success, data);
                }
            }
        };
    }

    /**
     * Sends an empty parameter map. A failure is ignored, so onRankTopRefreshed fires only on
     * success.
     */
    public void loadTopList() {
        HashMap<String, String> map = new HashMap<>();

        new TopLiveListRequest() {
            @Override
            public void onFinish(boolean success, String error, POExpire data) {
                handleResult(success, error, data);
            }

            public void handleResult(boolean success, String error, POExpire data) {
                if (success) {
                    RankLiveLoader.this.listener.onRankTopRefreshed(data);
                }
            }
        }.startRequest(map);
    }

    /**
     * Goes through ExpireInfoRequest.loadByIds, which sends the ids unchanged. Only successful
     * replies reach onRankItemsRefreshed.
     */
    public void loadExpire(String ids) {
        new ExpireInfoRequest() {
            @Override
            public void onFinish(boolean success, String error, POExpire data) {
                handleResult(success, error, data);
            }

            public void handleResult(boolean success, String error, POExpire data) {
                if (success) {
                    RankLiveLoader.this.listener.onRankItemsRefreshed(data);
                }
            }
        }.loadByIds(ids);
    }

}
