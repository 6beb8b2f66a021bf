/*
 * Dataless event type; this class itself exposes only the removal of its sticky instance.
 */
package tv.privonex.po.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 刷新列表的粘性事件.
 */
public class EBORefreshList {

    /**
     * 移除粘性刷新事件, so a later registration does not refresh again.
     */
    public static void removeRefreshListPraiseEvent() {
        // Removal is by type, so the last posted instance is dropped; when none is held, nothing
        // happens.
        EventBus.getDefault().removeStickyEvent(EBORefreshList.class);
    }
}
