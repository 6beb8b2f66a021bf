/*
 * Read-only record of one past live: ids, title, cover, city, the live, replay and share
 * addresses, creation time and view count.
 */
package tv.privonex.po;

/**
 * 回放 (a past live).
 */
public class POMyWork {

    private String id;              // 直播id
    private String vid;
    private String title;
    private String cover;           // 封面
    private String city;
    private String stream_addr;     // 直播流地址
    private String record_url;      // 回放地址
    private String share_addr;      // 分享地址
    /**
     * A long is needed because millisecond times overflow an int: 2^31-1 ms is under 25 days.
     */
    private long create_time;       // 创建时间 (毫秒)
    private int viewed;             // 观看数

    public String getId() {
        return id;
    }

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getCity() {
        return city;
    }

    public String getStream_addr() {
        return stream_addr;
    }

    public String getRecord_url() {
        return record_url;
    }

    public String getShare_addr() {
        return share_addr;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getViewed() {
        return viewed;
    }
}
