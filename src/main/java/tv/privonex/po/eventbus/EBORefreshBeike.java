/*
 * Event with no data; its type alone tells subscribers the shell balance changed.
 */
package tv.privonex.po.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 贝壳数变化的粘性事件.
 */
public class EBORefreshBeike {

    /**
     * Posts the event as sticky, so a view registered later also refreshes its balance.
     */
    public static void sendRefreshBeikeEvent() {
        // EventBus keeps only the latest sticky instance per type, so repeated posts never pile
        // up.
        EventBus.getDefault().postSticky(new EBORefreshBeike());
    }
}
