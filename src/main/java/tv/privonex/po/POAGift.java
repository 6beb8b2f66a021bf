/*
 * Read-only gift record row holding the avatar, nickname, count and a date string, all exposed
 * through getters only.
 */
package tv.privonex.po;

/**
 * 收到/送出的礼物记录.
 */
public class POAGift {

    private String profieImg;   // 头像
    private String nickName;
    private int number;         // 个数
    private String date;

    public String getProfieImg() {
        return profieImg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getNumber() {
        return number;
    }

    public String getDate() {
        return date;
    }
}
