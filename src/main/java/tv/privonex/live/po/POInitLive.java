/*
 * Result of starting a live, kept in the static bean so that other screens can read it.
 */
package tv.privonex.live.po;

/**
 * 开播返回. bean is the live this device broadcasts, set when a live starts here.
 */
public class POInitLive {

    /**
     * Public, so callers assign it directly; ReadyToLiveFragment does so on a successful start.
     */
    public static POInitLive bean;

    private String liveId;      // 直播id
    private String streamName;  // 推流名

    /**
     * Never null: an empty one, with a null liveId, until bean is set.
     */
    public static POInitLive getInstance() {
        // Created lazily on first use, so the empty instance only exists once someone asks for it.
        if (bean == null) {
            bean = new POInitLive();
        }
        return bean;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getStreamName() {
        return streamName;
    }
}
