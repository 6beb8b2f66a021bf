/*
 * Server answer to an order status check: whether the order was paid, by which channel, and the
 * balances as long values.
 */
package tv.privonex.po;

/**
 * 订单状态查询结果. After a paid order beike and zhenzhu are the member's new totals.
 */
public class CheckOrderReuslt {

    private int payStatus;      // 1 已支付, 0 未支付
    private int payType;        // 0 支付宝, 1 微信
    private long beike;         // 贝壳总数
    private long zhenzhu;       // 珍珠总数

    public int getPayStatus() {
        return payStatus;
    }

    public int getPayType() {
        return payType;
    }

    public long getBeike() {
        return beike;
    }

    public long getZhenzhu() {
        return zhenzhu;
    }
}
