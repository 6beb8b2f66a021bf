/*
 * Top-up history row in which the amount and status stay strings exactly as received.
 */
package tv.privonex.po;

/**
 * 充值记录.
 */
public class POTopUp {

    private String date;    // "yyyy-MM-dd HH:mm:ss"
    private int number;     // 贝壳数
    private String money;   // 金额 (元)
    private String status;  // "1" 已支付

    public String getDate() {
        return date;
    }

    public int getNumber() {
        return number;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }
}
