/*
 * Holds the result of a login: the Rong Cloud token, the app's own token and user id, nickname,
 * phone number, avatar, a popularNo value and an admin flag. Because it is Serializable, it can be
 * written whole to a stream. No serialVersionUID is declared, so the runtime derives one from the
 * class shape, and adding or renaming a field makes previously serialized copies fail to load.
 */
package tv.privonex.base.po;

import java.io.Serializable;

/**
 * 登录实体
 */
public class POLogin implements Serializable {

    private String ry_token;        // 融云的token
    private String popularNo;
    private String beke_token;
    private String beke_userid;
    private String beke_nickname;   // 用户昵称
    private String phoneNumber;
    private String profileImg;      // 用户头像
    /**
     * Kept as an int flag that stays 0 unless set.
     */
    private int isAdmin;


    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getBeke_userid() {
        return beke_userid;
    }

    public void setBeke_userid(String beke_userid) {
        this.beke_userid = beke_userid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPopularNo() {
        return popularNo;
    }

    public void setPopularNo(String popularNo) {
        this.popularNo = popularNo;
    }

    public String getRy_token() {
        return ry_token;
    }

    public void setRy_token(String ry_token) {
        this.ry_token = ry_token;
    }

    public String getBeke_token() {
        return beke_token;
    }

    public void setBeke_token(String beke_token) {
        this.beke_token = beke_token;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getBeke_nickname() {
        return beke_nickname;
    }

    public void setBeke_nickname(String beke_nickname) {
        this.beke_nickname = beke_nickname;
    }
}
