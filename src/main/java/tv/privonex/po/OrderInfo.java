/*
 * Plain public fields with no getters; one instance carries what either payment channel needs for
 * the same order.
 */
package tv.privonex.po;

/**
 * 下单结果. payInfo is the Alipay order string; the other fields build the WeChat PayReq.
 */
public class OrderInfo {

    public String orderId;      // 订单号
    public String payInfo;      // 支付宝订单信息
    public String partnerid;    // 微信商户号
    public String prepayid;     // 微信预支付id
    public String noncestr;
    public String timestamp;
    public String sign;

}
