/*
 * Holds followed user ids; there is no setter, so only deserialization fills the list.
 */
package tv.privonex.po;

import java.util.List;

/**
 * 关注的用户id列表.
 */
public class POAttentionList {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
