// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi). The IWXAPI it makes
// acts as an installed WeChat: sign-in answers as an authorised user made for the call (auth
// code "wechat-code-<id>"), a share answers success, and a payment answers unpaid (errCode -2)
// unless a test has called setPaidForTest(true).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {
    private static final String EXTRA_TYPE = "wx_resp_type";
    private static final String EXTRA_ERR_CODE = "wx_resp_err_code";
    private static final String EXTRA_CODE = "wx_resp_code";

    private static boolean paid;

    /**
     * appId is ignored here, and so is checkSignature in the overload below; the SDK's API uses
     * them to link to WeChat.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context);
    }

    /**
     * For tests: true makes payments answer paid (errCode 0), false unpaid again.
     */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    private static class WXApi implements IWXAPI {
        private Context context;

        WXApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Intent intent = new Intent();
            String activity = ".wxapi.WXEntryActivity";
            if (req instanceof SendAuth.Req) {
                String id = UUID.randomUUID().toString().substring(0, 8);
                intent.putExtra(EXTRA_TYPE, "auth");
                intent.putExtra(EXTRA_ERR_CODE, 0);
                intent.putExtra(EXTRA_CODE, "wechat-code-" + id);
            } else if (req instanceof SendMessageToWX.Req) {
                intent.putExtra(EXTRA_TYPE, "share");
                intent.putExtra(EXTRA_ERR_CODE, 0);
            } else if (req instanceof PayReq) {
                activity = ".wxapi.WXPayEntryActivity";
                intent.putExtra(EXTRA_TYPE, "pay");
                intent.putExtra(EXTRA_ERR_CODE, paid ? 0 : -2);
            } else {
                return false;
            }
            intent.setClassName(context.getPackageName(), context.getPackageName() + activity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            String type = intent.getStringExtra(EXTRA_TYPE);
            BaseResp resp;
            if ("auth".equals(type)) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_CODE);
                resp = auth;
            } else if ("share".equals(type)) {
                resp = new SendMessageToWX.Resp();
            } else if ("pay".equals(type)) {
                resp = new PayResp();
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
            handler.onResp(resp);
            return true;
        }
    }
}
