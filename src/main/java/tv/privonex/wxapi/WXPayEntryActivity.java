/*
 * Reuses the parent's onCreate to receive WeChat's payment callback, but replaces onResp so no
 * errCode is checked before posting.
 */
package tv.privonex.wxapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

import tv.privonex.base.po.POEventBus;

/**
 * WeChat's answer to a payment, taken as WXEntryActivity takes the others. Every answer posts
 * 276; whether the order was paid is for the order check to tell.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new POEventBus(276, null));
    }
}
