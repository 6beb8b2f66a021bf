/*
 * Gift entry for the gift panel: read-only values from JSON plus a mutable selection flag.
 */
package tv.privonex.live.po;

/**
 * 礼物. The gift list is parsed by a Gson that skips public fields, so the JSON fields are not
 * public and isCheck, the panel's selection, stays out of the JSON. No static field here.
 */
public class POGift {

    /**
     * GiftActivity clears this on every gift before setting it on the chosen one.
     */
    public boolean isCheck;     // 是否选中

    private String name;        // 名称
    private int price;          // 价格 (贝壳)
    private int exp;            // 经验值
    private String image;       // 图片
    private int type;           // 1 显示角标

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getExp() {
        return exp;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }
}
