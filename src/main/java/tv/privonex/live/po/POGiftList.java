/*
 * Wrapper for the gift list JSON; gift_list stays null if the JSON lacks the field.
 */
package tv.privonex.live.po;

import java.util.List;

/**
 * 礼物列表. Parsed by a Gson that skips public fields; no static field here.
 */
public class POGiftList {

    private List<POGift> gift_list;

    public List<POGift> getGift_list() {
        return gift_list;
    }
}
