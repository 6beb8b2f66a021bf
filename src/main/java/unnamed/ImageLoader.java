/*
 * Fronts Fresco's pipeline through one shared instance. initialize must run before anything else,
 * since getFactory, preload and load all reach the pipeline through Fresco's factory. preload only
 * fills the disk cache. load subscribes to a decoded fetch and lets the ImageLoadCallback2 decide,
 * result by result, when the data source is closed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Access to Fresco's pipeline: set-up, preloading and loading a decoded image. The URI and
 * request helpers are in ImageDownloader.
 */
public class ImageLoader {
    /**
     * Created eagerly; the class has no instance fields, so the one instance carries no state.
     */
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * Throws NullPointerException while Fresco is not initialised.
     */
    public static ImagePipelineFactory getFactory() {
        return Fresco.getImagePipelineFactory();
    }

    /**
     * Sets Fresco up with its default configuration.
     */
    public static void initialize(Context context) {
        Fresco.initialize(context);
    }

    /**
     * Fetches the image into the disk cache; nothing is decoded.
     */
    public void preload(ImageRequest request, Object callerContext) {
        // The data source returned by the prefetch is dropped, so the caller can neither watch nor
        // cancel it.
        getFactory().getImagePipeline().prefetchToDiskCache(request, callerContext);
    }

    /**
     * Callbacks run on the main thread. onSuccess gets each new result; returning true ends the
     * load, and later results are dropped.
     */
    public void load(final Activity activity, final Uri uri, ImageRequest request, final ImageLoadCallback2 callback) {
        // The caller supplies the request, so resize options set through
        // ImageDownloader.buildRequest(uri, width, height) are kept; uri is only passed back to
        // the callback.
        DataSource<CloseableReference<CloseableImage>> dataSource =
                getFactory().getImagePipeline().fetchDecodedImage(request, activity);
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> source) {
                if (callback.onSuccess(activity, uri, source)) {
                    // Closing releases the source and the results it holds; while onSuccess
                    // returns false, the source stays open and can deliver more results.
                    source.close();
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                callback.onFailure(activity, uri, source.getFailureCause());
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
