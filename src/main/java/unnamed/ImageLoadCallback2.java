/*
 * Receives ImageLoader.load's results on the main thread: onSuccess for each new result, onFailure
 * with the pipeline's cause.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * Callbacks of ImageLoader.load.
 */
public interface ImageLoadCallback2 {

    /**
     * Returning true closes the data source; false leaves it open for later results.
     */
    boolean onSuccess(Context context, Uri uri, DataSource<CloseableReference<CloseableImage>> result);

    void onFailure(Context context, Uri uri, Throwable cause);
}
