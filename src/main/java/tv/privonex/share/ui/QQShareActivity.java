/*
 * Runs one QQ or Qzone share for the incoming intent and reports how it ended over EventBus.
 * onCreate reads the title, summary, image URL and target URL extras. The share_type extra then
 * picks shareToQQ for 1, which is also the default when the extra is absent, or shareToQzone for
 * 2; any other value starts no share. Each path fills a Bundle for the Tencent SDK, creates the
 * shared BekeApplication.tencent instance if it is still null, and posts the SDK call to the
 * main-thread handler. The SDK result comes back through onActivityResult, which hands it to a
 * listener that posts an event id, and then the activity finishes.
 */
package tv.privonex.share.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import tv.privonex.BekeApplication;
import tv.privonex.R;
import tv.privonex.base.po.POEventBus;

import org.greenrobot.eventbus.EventBus;
import unnamed.MainThreadPoster;

public class QQShareActivity extends Activity {

    /**
     * Flags passed as cflag. shareToQQ ORs in 2 each time it runs, so repeated calls on one
     * instance keep that bit set rather than toggling it.
     */
    private int shareFlags = 0;
    private String title;
    private String content;
    private String imageUrl;
    private String descUrl;

    /**
     * Listener for QQ results. Completion posts event 292, and cancel and error both post 293.
     * ShareDialog toasts success and reports a QQ share on 292, and shows a failure toast on 293.
     */
    IUiListener qqListener = new IUiListener() {
        @Override
        public void onCancel() {
            EventBus.getDefault().post(new POEventBus(293, null));
        }

        @Override
        public void onComplete(Object response) {
            EventBus.getDefault().post(new POEventBus(292, null));
        }

        @Override
        public void onError(UiError error) {
            EventBus.getDefault().post(new POEventBus(293, null));
        }
    };

    /**
     * Same pattern for Qzone results: 294 on completion and 295 on cancel or error, matching
     * ShareDialog's Qzone cases.
     */
    IUiListener qzoneListener = new IUiListener() {
        @Override
        public void onCancel() {
            EventBus.getDefault().post(new POEventBus(295, null));
        }

        @Override
        public void onComplete(Object response) {
            EventBus.getDefault().post(new POEventBus(294, null));
        }

        @Override
        public void onError(UiError error) {
            EventBus.getDefault().post(new POEventBus(295, null));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
    }

    private void readIntent() {
        Intent intent = getIntent();
        // A missing share_type counts as 1, so an intent without it shares to QQ.
        int type = intent.getIntExtra("share_type", 1);
        title = intent.getStringExtra("share_title_key");
        content = intent.getStringExtra("share_content_key");
        imageUrl = intent.getStringExtra("share_imgurl_key");
        descUrl = intent.getStringExtra("share_desurl_key");
        if (type == 1) {
            shareToQQ();
        } else if (type == 2) {
            shareToQzone();
        }
    }

    public void shareToQzone() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", descUrl);
        ArrayList<String> imageUrls = new ArrayList<>();
        // Qzone takes a list of image URLs; only the single URL from the intent goes in.
        imageUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        doShareToQzone(params);
    }

    private void doShareToQzone(final Bundle params) {
        // The Tencent instance lives in a static application field, so it is created once and
        // reused by later shares in the same process.
        if (BekeApplication.tencent == null) {
            BekeApplication.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
        // The SDK call is posted rather than made inline. The params Bundle is final so the
        // Runnable can capture it.
        MainThreadPoster.getHandler().post(new Runnable() {
            public void run() {
                BekeApplication.tencent.shareToQzone(QQShareActivity.this, params, qqListener);
            }
        });
    }

    public void shareToQQ() {
        shareFlags = shareFlags | 2;
        final Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("targetUrl", descUrl);
        params.putString("summary", content);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", this.getString(R.string.app_name));
        params.putInt("req_type", 1);
        params.putInt("cflag", shareFlags);
        doShareToQQ(params);
    }

    private void doShareToQQ(final Bundle params) {
        if (BekeApplication.tencent == null) {
            BekeApplication.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
        MainThreadPoster.getHandler().post(new Runnable() {
            public void run() {
                if (BekeApplication.tencent != null) {
                    BekeApplication.tencent.shareToQQ(QQShareActivity.this, params, qqListener);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10103 is routed to the QQ listener and 10104 to the Qzone listener. Other
        // codes reach no listener.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        } else if (requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qzoneListener);
        }
        // Finishing here happens after every result, including request codes that no listener
        // handles, so the activity never outlives the first returned result.
        finish();
    }
}
