/*
 * Ranking refresh payload: replacement lives plus the delay in seconds before the next refresh; an
 * unfilled expire stays 0.
 */
package tv.privonex.po;

import java.util.List;

import tv.privonex.base.po.POLive;

/**
 * 排行榜的刷新数据: the lives to replace and the seconds until the next refresh.
 */
public class POExpire {

    private int expire;         // 刷新间隔 (秒)
    private List<POLive> list;

    public int getExpire() {
        return expire;
    }

    public List<POLive> getList() {
        return list;
    }
}
