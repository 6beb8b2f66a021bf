/*
 * User search row. Only follow_state is settable, so a follow made from the results can update the
 * row in place without a new search.
 */
package tv.privonex.po;

/**
 * 用户搜索结果的一行.
 */
public class POSearchList {

    private String uid;
    private String avatar;          // 头像
    private String nick_name;
    private String intro;           // 简介
    private int fan_level;          // 粉丝等级
    /**
     * An int flag, as in POFocusOn, rather than a boolean.
     */
    private int is_vip;
    private String follow_state;    // "1" 已关注, "0" 未关注

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getIntro() {
        return intro;
    }

    public int getFan_level() {
        return fan_level;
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
