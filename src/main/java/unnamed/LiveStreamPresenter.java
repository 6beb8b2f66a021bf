/*
 * Sends start, stop and publisher-close requests for a live stream and relays each outcome to the
 * LiveStreamView given at construction. Every call builds a one-entry parameter map and creates an
 * anonymous request subclass. That subclass's onFinish calls either the success or the failure
 * method of the view, and then the request is started.
 */
package unnamed;

import java.util.HashMap;

import tv.privonex.po.POPublisherEnd;

public class LiveStreamPresenter extends BasePresenter {

    /**
     * Held for the presenter's whole lifetime; every request result is delivered to it.
     */
    private LiveStreamView callback;

    public LiveStreamPresenter(LiveStreamView callback) {
        this.callback = callback;
    }

    public void stopStream(String streamName) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("streamName", streamName);
        StreamStopRequest request = new StreamStopRequest() {

            @Override
            public void onFinish(boolean success, String message, Object data) {
                if(success) {
                    callback.onStopped();
                } else {
                    // Only the message reaches the view on failure, and for start and stop the
                    // data argument is never read.
                    callback.onStopFailed(message);
                }
            }
        };
        request.startRequest(paramsMap);
    }

    public void startStream(String streamName) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("streamName", streamName);
        StreamStartRequest request = new StreamStartRequest() {

            @Override
            public void onFinish(boolean success, String message, Object data) {
                if(success) {
                    callback.onStarted();
                } else {
                    callback.onStartFailed(message);
                }
            }
        };
        request.startRequest(paramsMap);
    }
    
    public void closePublisher(String liveId) {
		HashMap<String, String> paramsMap = new HashMap<>();
		paramsMap.put("liveId", liveId);
		PublisherEndRequest request = new PublisherEndRequest() {
			@Override
			public void onFinish(boolean success, String message,
					POPublisherEnd end) {
				// Forwards to handleResult, so success passes on the POPublisherEnd and failure
				// passes on only the message.
				handleResult(success, message, end);
			}
			public void handleResult(boolean success,
					String message,
					POPublisherEnd end){
                if(success) {
                    callback.onPublisherClosed(end);
                } else {
                    callback.onCloseFailed(message);
                }
			};
		};
		request.startRequest(paramsMap);
    }
}
