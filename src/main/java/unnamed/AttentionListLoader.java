/*
 * Fetches the follow list once and reports it to a ListCallback. loadAttentionList builds the
 * query parameters and starts an anonymous AttentionListRequest. That request's onFinish passes
 * the parsed result back to the callback held by this loader.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import tv.privonex.po.POAttentionList;

public class AttentionListLoader {

    /**
     * Set once by the constructor and read each time a request succeeds.
     */
    ListCallback callback;


    public AttentionListLoader(ListCallback callback) {
        this.callback = callback;
    }

    public void loadAttentionList() {
        Map<String, String> params = new HashMap<>();
        // Both paging parameters are sent as empty values, so this call asks for no particular
        // page or size.
        params.put("cursor", "");
        params.put("count", "");
        new AttentionListRequest() {

            @Override
            public void onFinish(boolean success, String error, POAttentionList data) {
                handleResult(success,error,data);
            }

            public void handleResult(boolean success, String error, POAttentionList data) {
                // A failed request is dropped without notice, so the callback fires only on
                // success.
                if (success) {
                    AttentionListLoader.this.callback.onAttentionListLoaded(data);
                }
            }
        }.startRequest(params);
    }
}
