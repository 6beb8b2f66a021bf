/*
 * Shows one image message full screen. It reads the Message from the launching intent and hands it
 * to the layout's PhotoFragment to load. It finishes when the fragment calls back through
 * CloseListener.
 */
package tv.privonex.conversation.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import tv.privonex.R;

public class PhotoActivity extends FragmentActivity implements PhotoFragment.CloseListener {
    PhotoFragment photoFragment;// 单张大图查看 Fragment
    Uri imageUri;// 图片的 url
    Uri localUri;// 图片的本地 Uri
    Message message;// 消息对象


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_layout);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        photoFragment = (PhotoFragment) getSupportFragmentManager().findFragmentById(R.id.photo_fragment);
        photoFragment.setCloseListener(this);
        // The launching intent must carry a Message under "message" whose content is an
        // ImageMessage, because the next line casts its content to one without a check.
        message = getIntent().getParcelableExtra("message");
        ImageMessage imageMessage = (ImageMessage)message.getContent();

        // The local copy is preferred over the remote one. The photo is loaded only when at least
        // one of the two exists.
        imageUri = imageMessage.getLocalUri()==null?imageMessage.getRemoteUri():imageMessage.getLocalUri();
        if(imageUri!=null){
            photoFragment.loadPhoto(message, new PhotoFragment.PhotoLoadListener() {
                @Override
                public void onPhotoLoaded(Uri uri) {
                    localUri = uri;
                }

                @Override
                public void onLoadFailed() {

                }
            });
        }
    }

    @Override
    public void closeActivity(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit uses the bottom-out animation and the incoming screen gets no animation. This
        // has to be called right after finish to take effect.
        overridePendingTransition(0, R.anim.activity_bottom_out);
    }
}
