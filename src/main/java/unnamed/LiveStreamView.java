/*
 * View side of LiveStreamPresenter, with one success method and one failure method each for start,
 * stop and publisher close.
 */
package unnamed;

import tv.privonex.po.POPublisherEnd;

public interface LiveStreamView {

    void onStopFailed(String msg);

    void onPublisherClosed(POPublisherEnd end);

    void onStartFailed(String msg);

    void onCloseFailed(String msg);

    void onStopped();

    void onStarted();
}
