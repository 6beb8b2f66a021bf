/*
 * Row of a follow or fan list. Only follow_state has a setter, so it is the one value that can
 * change after loading; for example, it is set to '1' once the user is followed.
 */
package tv.privonex.po;

/**
 * 关注/粉丝列表的一行.
 */
public class POFocusOn {

    private String user_id;
    private String avatar_url;      // 头像
    private String nickname;
    private String signature;       // 个性签名
    private int is_vip;
    private String follow_state;    // "1" 已关注, "0" 未关注

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSignature() {
        return signature;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getFollow_state() {
        return follow_state;
    }

    public void setFollow_state(String follow_state) {
        this.follow_state = follow_state;
    }
}
