// Stand-in for NodeMedia's LivePlayerDelegate (cn.nodemedia): receives the player's events.
package cn.nodemedia;

public interface LivePlayerDelegate {
    /**
     * event is one of LivePlayer's event codes, msg its text.
     */
    void onEventCallback(int event, String msg);
}
