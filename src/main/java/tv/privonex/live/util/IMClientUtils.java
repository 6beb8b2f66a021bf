/*
 * Makes sure the IM client is connected before use; each call gives its listener one answer.
 */
package tv.privonex.live.util;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import tv.privonex.base.po.POMember;

/**
 * 融云连接
 */
public class IMClientUtils {

    public interface OnConnectListener {
        void onConnectSuccess();

        void onConnectFailed();
    }

    /**
     * Answers success at once when IM is connected; otherwise connects with the logged-in
     * member's IM token (ry_token) and answers how that went, on the main thread.
     */
    public static void checkConect(final OnConnectListener listener) {
        // Checked first so that a client already connected is not connected again.
        if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                .equals(RongIMClient.getInstance().getCurrentConnectionStatus())) {
            listener.onConnectSuccess();
            return;
        }
        // The token comes from the logged-in member held by POMember.
        RongIM.connect(POMember.getInstance().getRy_token(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                listener.onConnectSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                listener.onConnectFailed();
            }

            @Override
            public void onTokenIncorrect() {
                // A token IM rejects is reported as an ordinary failure, the same as any other
                // error.
                listener.onConnectFailed();
            }
        });
    }
}
