/*
 * Carries one event: receivers switch on getId and read getData, which is null when the sender
 * passes none. Both fields are set only in the constructor.
 */
package tv.privonex.base.po;

/**
 * EventBus 事件: an id and an optional string. Ids in use:
 * 272 微信授权结果 (data = auth code), 275 微信分享成功, 276 微信支付结束, 277 / 280 关注列表变化,
 * 290 / 291 微博分享成功 / 失败, 292 / 293 QQ分享成功 / 失败, 294 / 295 QQ空间分享成功 / 失败,
 * 512 / 4003 关闭页面.
 */
public class POEventBus {

    private int id;
    private String data;

    public POEventBus(int id, String data) {
        this.id = id;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public String getData() {
        return data;
    }
}
