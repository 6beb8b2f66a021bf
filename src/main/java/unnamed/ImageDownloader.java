/*
 * Wraps Fresco's pipeline for two uses: putting a URL into a SimpleDraweeView through a new
 * controller, and fetching one decoded image so it can be handed out as a bitmap. The static
 * helpers turn strings or resource ids into URIs, and URIs into ImageRequests. In load, every new
 * result goes to onResult first. Only a finished result that onResult did not claim is unpacked,
 * copied and closed; failures go to onError. Every callback runs on the main thread through
 * UiThreadImmediateExecutorService.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco helpers: image URIs, pipeline requests, showing a URL in a SimpleDraweeView and loading
 * one decoded bitmap.
 */
public class ImageDownloader {

    /**
     * Callbacks of load, on the main thread. onResult sees each result first; returning false
     * lets the final one be handed over as a bitmap.
     */
    public interface ImageLoadListener {
        /**
         * Called at most once per load, and only when the final result holds a CloseableBitmap;
         * any other image kind ends the load without a callback.
         */
        void onBitmapReady(Context context, Uri imageUri, Bitmap bitmap);

        /**
         * Gets a NullPointerException when the finished source has no result, otherwise the
         * pipeline's failure cause.
         */
        void onError(Context context, Uri imageUri, Throwable throwable);

        /**
         * Called for every new result, intermediate ones included. Returning true means load does
         * nothing more with that result: it neither unpacks nor closes it.
         */
        boolean onResult(Context context, Uri imageUri, DataSource<CloseableReference<CloseableImage>> result);
    }

    /**
     * Null for a null string.
     */
    public static Uri toUri(String url) {
        return UriUtil.parseUriOrNull(url);
    }

    /**
     * A res:/// URI that Fresco reads from the app's own resources.
     */
    public static Uri toResourceUri(int resId) {
        return UriUtil.getUriForResourceId(resId);
    }

    /**
     * Null for a null uri.
     */
    public static ImageRequest buildRequest(Uri uri) {
        return ImageRequest.fromUri(uri);
    }

    /**
     * Decodes at about width x height instead of the full size.
     */
    public static ImageRequest buildRequest(Uri uri, int width, int height) {
        // load never uses this overload, so its images are always requested at full size; callers
        // of ImageLoader.load can pass this request instead.
        return ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
    }

    public static void display(SimpleDraweeView view, String url) {
        display(view, url, null);
    }

    /**
     * The listener (may be null) hears the controller's events for this image.
     */
    public static void display(SimpleDraweeView view, String url, ControllerListener<ImageInfo> listener) {
        // setOldController hands the view's current controller to the builder for reuse, so
        // rebinding the same view does not pile up controllers.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(toUri(url))
                .setControllerListener(listener)
                .setOldController(view.getController())
                .build());
    }

    /**
     * The bitmap handed to onBitmapReady is a copy, so it stays valid after the pipeline's
     * reference is closed.
     */
    public void load(final Activity activity, final Uri imageUri, final ImageLoadListener listener) {
        // The activity becomes the request's caller context; the request carries no resize
        // options.
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(buildRequest(imageUri), activity);
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> source) {
                // Returns early when the listener has claimed this result, and also for
                // intermediate results that are not yet final, so only the finished result goes
                // on.
                if (listener.onResult(activity, imageUri, source) || !source.isFinished()) {
                    return;
                }
                CloseableReference<CloseableImage> result = source.getResult();
                if (result == null) {
                    // A finished source without a result is reported as an error rather than
                    // dropped.
                    listener.onError(activity, imageUri, new NullPointerException());
                    return;
                }
                try {
                    // An image that is not a CloseableBitmap gets no callback, but it is still
                    // closed in finally.
                    if (result.get() instanceof CloseableBitmap) {
                        Bitmap bitmap = ((CloseableBitmap) result.get()).getUnderlyingBitmap();
                        // The second argument, false, makes the copy immutable; it is independent
                        // of the pooled bitmap that is released below.
                        listener.onBitmapReady(activity, imageUri, bitmap.copy(bitmap.getConfig(), false));
                    }
                } finally {
                    // Releases the pipeline's reference on every path, even if onBitmapReady
                    // throws.
                    CloseableReference.closeSafely(result);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                listener.onError(activity, imageUri, source.getFailureCause());
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
