/*
 * The four share channels, chosen by constant rather than by any stored value.
 */
package tv.privonex.po;

/**
 * 分享渠道: Weibo, QQ, Qzone, WeChat.
 */
public enum POShareMode {
    WB, QQ, QZ, WX
}
