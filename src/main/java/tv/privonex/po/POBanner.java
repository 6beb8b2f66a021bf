/*
 * Read-only banner entry: image, link and link title, carried in PORankLive's adv_list.
 */
package tv.privonex.po;

/**
 * 首页广告.
 */
public class POBanner {

    private String image_url;   // 图片
    private String link_url;    // 链接
    private String link_title;  // 链接标题

    public String getImage_url() {
        return image_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getLink_title() {
        return link_title;
    }
}
