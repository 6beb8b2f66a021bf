/*
 * Balances returned after an exchange, held as ints, unlike CheckOrderReuslt's longs.
 */
package tv.privonex.po;

/**
 * 兑换结果: the member's new totals.
 */
public class POBeke {

    private int beike;      // 贝壳总数
    private int zhenzhu;    // 珍珠总数

    public int getBeike() {
        return beike;
    }

    public int getZhenzhu() {
        return zhenzhu;
    }
}
