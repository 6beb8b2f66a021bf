/*
 * Refreshes the signed-in user's profile. It requests user info for the id held by the POMember
 * singleton. On success it passes the returned member to POMember.loginData, then tells the view
 * it is complete.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import tv.privonex.base.po.POMember;

/**
 * 刷新当前用户信息
 */
public class CurrentUserPresenter extends BasePresenter {

    ResultCallback view;

    public CurrentUserPresenter(ResultCallback view) {
        this.view = view;
        attachView(view);
    }

    public void loadCurrentUser() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", POMember.getInstance().getBeke_userid());
        new UserInfoRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, POMember member) {
                handleResult(isSuccess, msg, member);
            }

            public void handleResult(boolean isSuccess, String msg, POMember member) {
                if (isSuccess) {
                    POMember.loginData(member);
                    view.onComplete();
                } else {
                    // The error code comes from the request's own responseBean state, not from the
                    // callback arguments.
                    view.onError(responseBean.getState(), msg);
                }
            }
        }.startRequest(params);
    }
}
