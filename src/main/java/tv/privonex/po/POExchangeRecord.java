/*
 * Read-only exchange history row holding the shells gained and the date as a raw string.
 */
package tv.privonex.po;

/**
 * 兑换记录.
 */
public class POExchangeRecord {

    private int beke_number;    // 兑换的贝壳数
    private String date;

    public int getBeke_number() {
        return beke_number;
    }

    public String getDate() {
        return date;
    }
}
