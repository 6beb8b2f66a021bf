/*
 * One page of ranked lives with its banners, using the same cursor and more-pages fields as
 * POMaster.
 */
package tv.privonex.po;

import java.util.List;

import tv.privonex.base.po.POLive;

/**
 * 排行榜直播列表, one page, with the banners in adv_list.
 */
public class PORankLive {

    /**
     * Banner entries, each a POBanner with image, link and title.
     */
    private List<POBanner> adv_list;    // 广告
    private List<POLive> list;
    private int next_cursor;            // 下一页的游标
    private boolean hasMore;            // 是否还有下一页

    public List<POBanner> getAdv_list() {
        return adv_list;
    }

    public List<POLive> getList() {
        return list;
    }

    public int getNext_cursor() {
        return next_cursor;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
