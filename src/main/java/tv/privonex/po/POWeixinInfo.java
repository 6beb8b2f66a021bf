/*
 * The two values kept from WeChat's OAuth token answer: the access token and the union id.
 */
package tv.privonex.po;

/**
 * 微信授权结果 (sns/oauth2/access_token).
 */
public class POWeixinInfo {

    private String access_token;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getUnionid() {
        return unionid;
    }
}
