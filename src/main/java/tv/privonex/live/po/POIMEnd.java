/*
 * Serializable holder of an ended live's figures, built by LiveShowActivity and passed to the end
 * page. Its values never change after construction.
 */
package tv.privonex.live.po;

import java.io.Serializable;

/**
 * 直播结束消息.
 */
public class POIMEnd implements Serializable {

    private String liveID;      // 直播id
    private String reason;      // 结束原因
    private int viewed;         // 观看人数
    /**
     * A long, like POLiveStatus.getReceive, so the total copies over without narrowing.
     */
    private long receive;       // 收到的珍珠
    private int liked;          // 点赞数

    public POIMEnd(String liveID, String reason, int viewed, long receive, int liked) {
        this.liveID = liveID;
        this.reason = reason;
        this.viewed = viewed;
        this.receive = receive;
        this.liked = liked;
    }

    /**
     * The text shown as the end page's title.
     */
    public String getMessageByReason() {
        // Returns the reason exactly as it was given to the constructor.
        return reason;
    }

    public String getLiveID() {
        return liveID;
    }

    public int getViewed() {
        return viewed;
    }

    public long getReceive() {
        return receive;
    }

    public int getLiked() {
        return liked;
    }
}
