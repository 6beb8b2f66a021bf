/*
 * The totals of a live as the status request returns them, read by LiveShowActivity for the end
 * page.
 */
package tv.privonex.live.po;

/**
 * 直播状态: the live's totals.
 */
public class POLiveStatus {

    private int viewed;         // 观看人数
    /**
     * A long like POIMEnd's receive, so it copies over without a cast.
     */
    private long receive;       // 收到的珍珠
    private int liked;          // 点赞数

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
