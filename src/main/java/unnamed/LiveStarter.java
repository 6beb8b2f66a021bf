/*
 * Starts a live session: startLive sends the title and pos, the number as a decimal string,
 * through a new init-live request. Its onFinish is routed to the callback: onSuccess with the
 * POInitLive data or onFailure with the message. The constructor's callback must be non-null for
 * either path.
 */
package unnamed;

import java.util.HashMap;

import tv.privonex.live.po.POInitLive;

public class LiveStarter {
    LiveStartCallback listener;
    public LiveStarter(LiveStartCallback callback){
        listener = callback;
    }
    public void startLive(String title, int pos){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("title", title);
        params.put("pos", "" + pos);
        new AbstractInitLiveRequest() {
            @Override
            public void onFinish(boolean success, String message, POInitLive responseData) {
                onResult(success, message, responseData);
            }

            public void onResult(boolean success, String message, POInitLive response) {
                if (success) {
                    listener.onSuccess(response);
                } else {
                    listener.onFailure(message);
                }
            }
        }.startRequest(params);
    }
}
