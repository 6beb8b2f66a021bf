/*
 * Receives the init-live data on success or the failure message.
 */
package unnamed;

import tv.privonex.live.po.POInitLive;

public interface LiveStartCallback {
    public void onSuccess(POInitLive response);
    public void onFailure(String message);
}
