/*
 * Guard ranking row: user id, avatar, nickname and pearls contributed, each with a getter, while
 * follow_state is only set.
 */
package tv.privonex.po;

/**
 * 守护榜的一行.
 */
public class POWatchList {

    private String uid;
    private String profileImg;      // 头像
    private String nickName;
    private int total;              // 贡献的珍珠数
    private String follow_state;    // "1" 已关注, "0" 未关注

    public String getUid() {
        return uid;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getTotal() {
        return total;
    }

    public void setFollow_state(String follow_state) {
        this.follow_state = follow_state;
    }
}
