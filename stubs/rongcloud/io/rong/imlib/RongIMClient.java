// Stand-in for RongCloud IMLib's RongIMClient (io.rong.imlib): the IM connection. It connects
// with a token of the form "rong-token-<userId>" as that user and keeps the connection status;
// callbacks and status changes are delivered on the main Looper.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

public class RongIMClient {
    private static final String TOKEN_PREFIX = "rong-token-";

    private static RongIMClient instance = new RongIMClient();
    private static ConnectionStatusListener connectionStatusListener;

    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;

    /**
     * Starts a fresh client, as a new process of the app would: not connected, no listener.
     */
    public static void init() {
        instance = new RongIMClient();
        connectionStatusListener = null;
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /**
     * A token "rong-token-<userId>" connects as userId and answers onSuccess(userId); any other
     * token answers onTokenIncorrect().
     */
    public static void connect(String token, final ConnectCallback callback) {
        if (token == null || !token.startsWith(TOKEN_PREFIX) || token.length() == TOKEN_PREFIX.length()) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onTokenIncorrect();
                }
            });
            return;
        }
        final String userId = token.substring(TOKEN_PREFIX.length());
        instance.changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(userId);
            }
        });
    }

    /**
     * For tests: the same user connects on another device, so this one is put offline and the
     * status listener hears KICKED_OFFLINE_BY_OTHER_CLIENT.
     */
    public static void connectElsewhereForTest() {
        instance.changeStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void disconnect() {
        changeStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /**
     * Same as disconnect here, whereas the SDK's logout also stops push notifications for this
     * device.
     */
    public void logout() {
        disconnect();
    }

    /**
     * This stand-in shows no notifications, so there are none to clear.
     */
    public void clearNotifications() {
    }

    private void changeStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        post(new Runnable() {
            @Override
            public void run() {
                if (connectionStatusListener != null) {
                    connectionStatusListener.onChanged(newStatus);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED,
            DISCONNECTED,
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    public enum ErrorCode {
        /**
         * Only this one code exists here, while the SDK's ErrorCode has many more, and connect
         * here never answers onError.
         */
        IPC_DISCONNECT(-2);

        private int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public static abstract class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public static abstract class GetNotificationQuietHoursCallback {
        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }
}
