// Stand-in for the Weibo SDK's WeiboShareSDK (com.sina.weibo.sdk.api.share). The IWeiboShareAPI it
// makes acts as an installed Weibo: a share answers success (errCode 0) with a new intent to the
// sharing activity, posted on the main Looper. Sent without a token, the share first signs in as
// an authorised Weibo user made for the call (uid <id>, access_token "weibo-token-<id>") and
// answers the listener's onComplete with it.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class WeiboShareSDK {
    private static final String EXTRA_ERR_CODE = "weibo_resp_err_code";

    /**
     * context and appKey are ignored, and every call makes a new WeiboShareAPI.
     */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new WeiboShareAPI();
    }

    private static class WeiboShareAPI implements IWeiboShareAPI {

        @Override
        public boolean registerApp() {
            return true;
        }

        @Override
        public boolean sendRequest(final Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
                                   String token, final WeiboAuthListener listener) {
            // request and authInfo are never read. Both answers are posted on the same main-Looper
            // Handler, so onComplete runs before onNewIntent.
            Handler handler = new Handler(Looper.getMainLooper());
            if (token == null || token.length() == 0) {
                String id = UUID.randomUUID().toString().substring(0, 8);
                final Bundle values = new Bundle();
                values.putString("uid", id);
                values.putString("access_token", "weibo-token-" + id);
                values.putString("refresh_token", "weibo-refresh-" + id);
                values.putString("expires_in", "2592000");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(values);
                    }
                });
            }
            final Intent intent = new Intent(activity, activity.getClass());
            intent.putExtra(EXTRA_ERR_CODE, 0);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
                        onNewIntent.setAccessible(true);
                        onNewIntent.invoke(activity, intent);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            // Only the extra that this stub's sendRequest writes counts, so an intent from the
            // real Weibo app gives false.
            if (!intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
            handler.onResponse(response);
            return true;
        }
    }
}
