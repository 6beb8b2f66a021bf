/*
 * One page of a streamer's replays: the items, the next-page cursor, a more-pages flag and the
 * streamer object.
 */
package tv.privonex.po;

import java.util.List;

/**
 * 主播的回放列表, one page, with the streamer in master.
 */
public class POMaster {

    private List<POMyWork> list;
    private int next_cursor;    // 下一页的游标
    private boolean hasMore;    // 是否还有下一页
    private MMaster master;     // 主播

    public List<POMyWork> getList() {
        return list;
    }

    public int getNext_cursor() {
        return next_cursor;
    }

    /**
     * Named hasMore rather than a bean-style getter; it returns the flag as deserialized.
     */
    public boolean hasMore() {
        return hasMore;
    }

    public MMaster getMaster() {
        return master;
    }

    /**
     * 主播信息. No field of it is read.
     */
    public static class MMaster {

    }
}
