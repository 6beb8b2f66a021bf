/*
 * Delivers the POInitLive result once a live session is initialised.
 */
package unnamed;

import tv.privonex.live.po.POInitLive;

public interface LiveInitCallback {
	
	public void onLiveInit(POInitLive initLive);
	
}
