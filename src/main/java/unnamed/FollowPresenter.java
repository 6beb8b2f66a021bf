/*
 * Follows and unfollows a user with FollowUserRequest, sending to_user_id and a type of add or
 * delete. On success it tells the view and then posts two events: a POEventBus with code 277, and
 * a FocusOnEventBean that is true after a follow and false after an unfollow. On failure only the
 * view's failure callback runs.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.privonex.base.po.POEventBus;
import tv.privonex.po.FocusOnEventBean;

/**
 * 关注、取消关注
 */
public class FollowPresenter extends BasePresenter {

    ActionResultCallback view;

    public FollowPresenter(ActionResultCallback view) {
        this.view = view;
    }

    public void follow(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("to_user_id", userId);
        params.put("type", "add");
        new FollowUserRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, Object data) {
                if (isSuccess) {
                    view.onFollowed(isSuccess, msg);
                    // The view callback fires first; then both events go to the default EventBus
                    // for any registered subscribers.
                    EventBus.getDefault().post(new POEventBus(277, null));
                    EventBus.getDefault().post(new FocusOnEventBean(true));
                } else {
                    view.onFollowFailed(isSuccess, msg);
                }
            }
        }.startRequest(params);
    }

    public void unfollow(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("to_user_id", userId);
        params.put("type", "delete");
        new FollowUserRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, Object data) {
                if (isSuccess) {
                    view.onUnfollowed(isSuccess, msg);
                    // This is the same event code as for a follow; only the FocusOnEventBean flag
                    // tells the two apart.
                    EventBus.getDefault().post(new POEventBus(277, null));
                    EventBus.getDefault().post(new FocusOnEventBean(false));
                } else {
                    view.onUnfollowFailed(isSuccess, msg);
                }
            }
        }.startRequest(params);
    }
}
