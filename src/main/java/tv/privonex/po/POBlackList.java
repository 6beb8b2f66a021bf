/*
 * Read-only user row of id, avatar and nickname, filled by deserialization and exposed through
 * getters only.
 */
package tv.privonex.po;

/**
 * 黑名单/管理员列表的一行.
 */
public class POBlackList {

    private String uid;
    private String avatar;      // 头像
    private String nickName;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }
}
