/*
 * Sends one Weibo share built from the intent extras and posts the result over EventBus. On a
 * fresh start it loads the image URL through the image pipeline, scales the bitmap to 120 by 120
 * and shares it. It falls back to the app icon when the URL yields no usable bitmap or the load
 * fails. shareBitmap packs text, image and a web page object into one multi-message request, which
 * sendMultiMessage sends through the Weibo API with the stored access token. The reply reaches
 * onResponse through onCreate's restore path or onNewIntent; success posts 290, failure posts 291,
 * and the activity finishes either way.
 */
package tv.privonex.share.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;

import tv.privonex.R;
import tv.privonex.base.po.POEventBus;

import com.facebook.datasource.DataSource;
import org.greenrobot.eventbus.EventBus;
import com.facebook.imagepipeline.image.CloseableBitmap;
import unnamed.ImageDownloader;
import unnamed.ImageLoadCallback2;
import unnamed.ImageLoader;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.common.references.CloseableReference;
import unnamed.TokenStorage;

public class WeiboShareActivity extends Activity implements IWeiboHandler.Response {


    /**
     * Created in shareBitmap on a fresh start, or in onCreate on re-creation. onNewIntent calls it
     * without creating it.
     */
    private IWeiboShareAPI shareApi = null;
    private String title;
    private String content;
    private String imageUrl;
    private String descUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        // A null saved state means a fresh start, the only case that loads an image and sends a
        // share.
        if (savedInstanceState == null) {
            loadImageAndShare();
        } else {
            // On re-creation the share has gone out already: the Weibo response is read from the
            // intent that started this activity, or from the next one.
            shareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
            shareApi.registerApp();
            shareApi.handleWeiboResponse(this.getIntent(), this);
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        title = intent.getStringExtra("share_title_key");
        content = intent.getStringExtra("share_content_key");
        imageUrl = intent.getStringExtra("share_imgurl_key");
        descUrl = intent.getStringExtra("share_desurl_key");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        try {
            if (baseResponse != null) {
                // Only error codes 0 and 2 post events, 290 for success and 291 for failure, which
                // ShareDialog shows as Weibo success or failure; any other code posts nothing. The
                // finally block finishes the activity on every response, including a null one.
                switch (baseResponse.errCode) {
                    case 0:
                        EventBus.getDefault().post(new POEventBus(290, null));
                        break;
                    case 2:
                        EventBus.getDefault().post(new POEventBus(291, null));
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            finish();
        }
    }

    /**
     * Shared entry point for both image callbacks and the no-uri path. It creates and registers
     * the API on first use, so later calls reuse it.
     */
    public void shareBitmap(Bitmap bitmap) {
        if (shareApi == null) {
            shareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
            shareApi.registerApp();
        }

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = createTextObject();
        weiboMessage.imageObject = createImageObject(bitmap);
        weiboMessage.mediaObject = createWebpageObject();

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds becomes this request's transaction string.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        sendMultiMessage(request);
    }

    private TextObject createTextObject() {
        TextObject textObject = new TextObject();
        textObject.text = content;
        return textObject;
    }

    private ImageObject createImageObject(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    private void loadImageAndShare() {
        Uri uri = ImageDownloader.toUri(imageUrl);
        if (uri != null) {
            ImageLoader imageLoader = new ImageLoader();
            // The request is built with 100 and 100 for this uri. Whatever bitmap comes back is
            // scaled to 120 by 120 before sharing.
            imageLoader.load(this, uri, ImageDownloader.buildRequest(uri, 100, 100), new ImageLoadCallback2() {
                @Override
                public boolean onSuccess(Context context, Uri uri, DataSource<CloseableReference<CloseableImage>> result) {
                    CloseableReference<CloseableImage> resource = result.getResult();
                    // If the result holds no CloseableBitmap, the app icon is shared as on a failure.
                    if (resource != null && resource.get() instanceof CloseableBitmap) {
                        Bitmap bitmap = ((CloseableBitmap) resource.get()).getUnderlyingBitmap();
                        // Filtering is on, and the result is always 120 by 120 whatever the
                        // source's aspect ratio, so a non-square image is stretched.
                        bitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                        shareBitmap(bitmap);
                    } else {
                        onFailure(context, uri, null);
                    }
                    return true;
                }

                @Override
                public void onFailure(Context context, Uri uri, Throwable cause) {
                    Bitmap bitmap = BitmapFactory.decodeResource(WeiboShareActivity.this.getResources(), R.mipmap.app_icon);
                    shareBitmap(bitmap);
                }
            });
        } else {
            // There is no uri to load, so the app icon is shared straight away.
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.app_icon);
            shareBitmap(bitmap);
        }
    }

    private WebpageObject createWebpageObject() {
        WebpageObject mediaObject = new WebpageObject();
        // Each web page object gets a fresh GUID as its identifier.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = content;
        // 设置缩略图
        mediaObject.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
        mediaObject.actionUrl = descUrl;
        return mediaObject;
    }

    private void sendMultiMessage(SendMultiMessageToWeiboRequest request) {
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com/sina2/callback",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // The token comes from TokenStorage, and an empty string is passed when none is stored.
        // Only onComplete acts: it parses the returned Bundle and writes that token back for later
        // shares.
        Oauth2AccessToken accessToken = TokenStorage.readAccessToken(getApplicationContext());
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }
        shareApi.sendRequest(this, request, authInfo, token, new WeiboAuthListener() {
            @Override
            public void onWeiboException(WeiboException exception) {
            }

            @Override
            public void onComplete(Bundle bundle) {
                Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
                TokenStorage.writeAccessToken(WeiboShareActivity.this.getApplicationContext(), accessToken);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
