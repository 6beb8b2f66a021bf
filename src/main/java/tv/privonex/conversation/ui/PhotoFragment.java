/*
 * Shows one chat image message full screen. The host calls loadPhoto once the view exists and
 * learns through PhotoLoadListener whether the image came up. It learns through CloseListener when
 * the image is tapped. The view returned by onCreateView is the SimpleDraweeView itself, kept in
 * photoImage for loadPhoto.
 */
package tv.privonex.conversation.ui;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import tv.privonex.R;

import unnamed.ImageDownloader;

/**
 * 单张大图: the photo of an image message, full screen. A tap on it asks the host to close.
 */
public class PhotoFragment extends Fragment {

    /**
     * Implemented by the host so that a tap can leave the photo screen.
     */
    public interface CloseListener {
        void closeActivity();
    }

    /**
     * onPhotoLoaded receives the Uri that was actually displayed, whether local or remote.
     */
    public interface PhotoLoadListener {
        void onPhotoLoaded(Uri uri);

        void onLoadFailed();
    }

    private SimpleDraweeView photoImage;
    private CloseListener closeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is the drawee itself, so no lookup by id is needed.
        photoImage = (SimpleDraweeView) inflater.inflate(R.layout.fragment_photo, container, false);
        photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (closeListener != null) {
                    closeListener.closeActivity();
                }
            }
        });
        return photoImage;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Shows the photo of message, which holds an ImageMessage: its local Uri, else its remote
     * one. The listener hears whether the image came up.
     */
    public void loadPhoto(Message message, final PhotoLoadListener listener) {
        // Needs onCreateView to have run first, since photoImage is assigned there, and the
        // message content must be an ImageMessage or the cast fails.
        ImageMessage imageMessage = (ImageMessage) message.getContent();
        // A local copy on the device wins; the remote Uri is used only when there is no local one.
        final Uri uri = imageMessage.getLocalUri() == null ? imageMessage.getRemoteUri() : imageMessage.getLocalUri();
        ImageDownloader.display(photoImage, uri.toString(), new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                // Called for the final image, so the listener hears once the real picture is
                // shown.
                listener.onPhotoLoaded(uri);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                listener.onLoadFailed();
            }
        });
    }
}
