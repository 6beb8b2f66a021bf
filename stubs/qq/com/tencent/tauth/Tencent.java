// Stand-in for the QQ open SDK's Tencent (com.tencent.tauth). Login answers as an authorised QQ
// user made for the call (openid <id>, access_token "qq-token-<id>"); a share to QQ or Qzone
// answers success. As QQ would, each answer comes back to the calling activity's
// onActivityResult (login 11101, QQ share 10103, Qzone share 10104), posted on the main Looper,
// and onActivityResultData hands it to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class Tencent {
    private static final String EXTRA_RESPONSE = "qq_response";

    private boolean sessionValid;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * True once a login of this instance has answered.
     */
    public boolean isSessionValid() {
        return sessionValid;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        String id = UUID.randomUUID().toString().substring(0, 8);
        JSONObject response = new JSONObject();
        try {
            response.put("openid", id);
            response.put("access_token", "qq-token-" + id);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        sessionValid = true;
        answer(activity, 11101, response.toString());
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        // params is never read here. The real SDK hands the share's title, link and image over to
        // QQ.
        answer(activity, 10103, "{\"ret\":0}");
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        // params is ignored here as well, unlike the real SDK, which passes it on to Qzone.
        answer(activity, 10104, "{\"ret\":0}");
    }

    /**
     * Hands an answer that came back to onActivityResult to the listener: RESULT_OK with an
     * answer is onComplete(JSONObject), anything else onCancel().
     */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra(EXTRA_RESPONSE) == null) {
            listener.onCancel();
            return;
        }
        try {
            listener.onComplete(new JSONObject(data.getStringExtra(EXTRA_RESPONSE)));
        } catch (JSONException e) {
            listener.onError(new UiError());
        }
    }

    private static void answer(final Activity activity, final int requestCode, String response) {
        final Intent data = new Intent();
        data.putExtra(EXTRA_RESPONSE, response);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, requestCode, Activity.RESULT_OK, data);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
