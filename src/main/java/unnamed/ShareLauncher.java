/*
 * Turns a title, an image URL and a link into a share on one of five targets. The two WeChat
 * methods build a web-page message and send it through the app's WeChat API, differing only in
 * scene. Weibo, QQ and Qzone start a share activity with the same four extras, and share_type
 * tells QQ and Qzone apart. Only the constructor's context is kept; it starts the activities and
 * supplies the icon resource.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import tv.privonex.BekeApplication;
import tv.privonex.R;
import tv.privonex.share.ui.QQShareActivity;
import tv.privonex.share.ui.WeiboShareActivity;

/**
 * Starts a share of a link: WeChat through the app's IWXAPI, Weibo, QQ and Qzone through their
 * share activities. The results come back as POEventBus ids.
 */
public class ShareLauncher {

    private Context context;

    public ShareLauncher(Context context) {
        this.context = context;
    }

    /**
     * WeChat shares ignore imageUrl; their thumbnail is always the app icon.
     */
    public void shareToWeixinMoments(String title, String imageUrl, String shareUrl) {
        // The timeline scene posts to Moments, while the session scene below sends to a chat.
        sendToWeixin(title, shareUrl, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareToWeixin(String title, String imageUrl, String shareUrl) {
        sendToWeixin(title, shareUrl, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWeibo(String title, String imageUrl, String shareUrl) {
        context.startActivity(createIntent(WeiboShareActivity.class, title, imageUrl, shareUrl));
    }

    /**
     * share_type 1 shares to QQ, 2 to Qzone.
     */
    public void shareToQq(String title, String imageUrl, String shareUrl) {
        context.startActivity(createIntent(QQShareActivity.class, title, imageUrl, shareUrl).putExtra("share_type", 1));
    }

    public void shareToQzone(String title, String imageUrl, String shareUrl) {
        context.startActivity(createIntent(QQShareActivity.class, title, imageUrl, shareUrl).putExtra("share_type", 2));
    }

    /**
     * The title is also the content text.
     */
    private Intent createIntent(Class<?> activity, String title, String imageUrl, String shareUrl) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("share_title_key", title);
        // The title is sent again as the content text.
        intent.putExtra("share_content_key", title);
        intent.putExtra("share_imgurl_key", imageUrl);
        intent.putExtra("share_desurl_key", shareUrl);
        return intent;
    }

    /**
     * Sends the link as a web page with the app icon as its thumbnail; WeChat answers to the
     * app's WXEntryActivity.
     */
    private void sendToWeixin(String title, String shareUrl, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = title;
        // The icon is decoded afresh on every share.
        message.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current milliseconds give each request its own transaction id, which the reply
        // carries back.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        BekeApplication.getBekeInstance().getWxApi().sendReq(req);
    }
}
