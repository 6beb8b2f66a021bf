/*
 * Holds one page of a list; Gson fills the fields by their JSON names, and an absent next_cursor
 * reads as 0.
 */
package tv.privonex.base.po;

import java.util.List;

/**
 * 分页列表数据 {"list", "next_cursor", "hasMore"}. next_cursor is sent back as "cursor" to fetch
 * the next page. An absent "list" stays null.
 */
public class POListData<T> {

    private List<T> list;
    private int next_cursor;    // 下一页的游标
    private boolean hasMore;    // 是否还有下一页

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getNext_cursor() {
        return next_cursor;
    }

    public void setNext_cursor(int next_cursor) {
        this.next_cursor = next_cursor;
    }

    /**
     * hasMore has no setter and is false when the key is absent, so a reply without it ends
     * paging.
     */
    public boolean hasMore() {
        return hasMore;
    }
}
