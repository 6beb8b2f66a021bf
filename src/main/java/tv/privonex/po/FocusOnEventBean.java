/*
 * Immutable event carrying one follow-state change, fixed in the constructor and read through
 * isFocuson.
 */
package tv.privonex.po;

/**
 * 关注状态变化事件: true after a follow, false after an unfollow.
 */
public class FocusOnEventBean {

    private boolean focuson;

    public FocusOnEventBean(boolean focuson) {
        this.focuson = focuson;
    }

    public boolean isFocuson() {
        return focuson;
    }
}
