// Stand-in for the Weibo SDK's SsoHandler (com.sina.weibo.sdk.auth.sso): the single sign-on.
// authorize answers as an authorised Weibo user made for the call (uid <id>, access_token
// "weibo-token-<id>"). As Weibo would, the answer comes back to the calling activity's
// onActivityResult (posted on the main Looper), and authorizeCallBack hands it to the listener.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class SsoHandler {
    private static final int REQUEST_CODE = 3001;

    private Activity activity;
    private WeiboAuthListener listener;

    /**
     * authInfo is not kept, so any app key signs in.
     */
    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        String id = UUID.randomUUID().toString().substring(0, 8);
        final Intent data = new Intent();
        data.putExtra("uid", id);
        data.putExtra("access_token", "weibo-token-" + id);
        data.putExtra("refresh_token", "weibo-refresh-" + id);
        data.putExtra("expires_in", "2592000");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /**
     * Hands the sign-in's answer to the listener: RESULT_OK is onComplete with the answer's
     * extras, anything else onCancel(). Other request codes are not the sign-in's.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        // Never calls onWeiboException, which the SDK does for an answer that carries an error. A
        // null listener, meaning authorize was never called, makes this return without any call.
        if (resultCode == Activity.RESULT_OK && data != null) {
            listener.onComplete(data.getExtras());
        } else {
            listener.onCancel();
        }
    }
}
