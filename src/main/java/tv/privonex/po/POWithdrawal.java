/*
 * Withdrawal history row: time, pearls spent, amount and status, with all but the pearl count kept
 * as strings.
 */
package tv.privonex.po;

/**
 * 提现记录.
 */
public class POWithdrawal {

    private String createTime;  // "yyyy-MM-dd HH:mm:ss"
    private int zhenzhuNum;     // 消费的珍珠数
    private String rmbNumber;   // 金额 (元)
    private String status;      // 状态, shown as it is

    public String getCreateTime() {
        return createTime;
    }

    public int getZhenzhuNum() {
        return zhenzhuNum;
    }

    public String getRmbNumber() {
        return rmbNumber;
    }

    public String getStatus() {
        return status;
    }
}
