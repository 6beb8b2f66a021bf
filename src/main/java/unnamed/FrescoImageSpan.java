/*
 * Shows a remote image inline in text through Fresco's image pipeline. The span hands out one
 * ForwardingDrawable whose current child switches between the placeholder and the decoded bitmap.
 * attachToView starts the fetch once, each result is checked against the live data source before
 * it is shown, and detach passes the span to DeferredReleaser. A release from there closes the
 * fetch and the image reference and resets the span, so the next attach loads again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.DynamicDrawableSpan;
import android.view.View;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.components.DeferredReleaser;
import com.facebook.drawee.drawable.ForwardingDrawable;
import com.facebook.drawee.drawable.OrientedDrawable;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;

/**
 * Inline text span. It shows a placeholder, loads imageUri on the first attach, and swaps the
 * image in. Release is scheduled on detach and cancelled by reattaching, which shows the image again.
 */
public class FrescoImageSpan extends DynamicDrawableSpan implements DeferredReleaser.Releasable {

    /**
     * Reference to the latest decoded image; it keeps the bitmap alive until a newer result
     * replaces it or release closes it.
     */
    private CloseableReference<CloseableImage> imageReference;

    private final DeferredReleaser deferredReleaser;
    private String imageUri;
    private View view;
    /**
     * Fixed wrapper given to the text layout; only its current child changes, so the span itself
     * stays in the text unchanged.
     */
    private final ForwardingDrawable wrappedDrawable;
    /**
     * Fetch in flight. It is set to null when the final result or failure arrives or on release,
     * so callbacks from an older fetch fail the identity check.
     */
    private DataSource<CloseableReference<CloseableImage>> dataSource;
    /**
     * True from the first attach's load until release; it decides whether attach fetches again or
     * reuses currentDrawable.
     */
    private boolean loadStarted;

    private boolean attached;
    private Drawable placeholderDrawable;
    /**
     * Decoded drawable last swapped in; unlike the wrapper's child, it survives detach, so
     * reattaching can show it again.
     */
    private Drawable currentDrawable;


    /**
     * The default placeholder is a transparent 69 by 69 box, so the span reserves that space
     * before the image arrives.
     */
    private static Drawable createPlaceholder() {
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);

        drawable.setBounds(0, 0, 69, 69);
        return drawable;
    }

    public FrescoImageSpan(String imageUri) {
        this(imageUri, createPlaceholder());

    }

    public FrescoImageSpan(String imageUri, Drawable placeholderDrawable) {
        super(ALIGN_BOTTOM);
        this.imageUri = imageUri;
        deferredReleaser = DeferredReleaser.getInstance();
        this.placeholderDrawable = placeholderDrawable;
        this.wrappedDrawable = new ForwardingDrawable(this.placeholderDrawable);
        Rect bounds = this.placeholderDrawable.getBounds();
        // A placeholder whose right or bottom bound is 0 falls back to its intrinsic width and
        // height instead.
        if (bounds.right != 0 && bounds.bottom != 0)
            wrappedDrawable.setBounds(bounds);
        else
            wrappedDrawable.setBounds(0, 0, this.placeholderDrawable.getIntrinsicWidth(), this.placeholderDrawable.getIntrinsicHeight());
    }

    @Override
    public Drawable getDrawable() {
        return wrappedDrawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width and line metrics come from the placeholder's bounds, not the wrapper's, so setSize
        // changes what is drawn but not the space reserved here.
        Rect bounds = placeholderDrawable.getBounds();
        if (fm != null) {
            final Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = (fmPaint.bottom - fmPaint.top);
            int drHeight = bounds.bottom - bounds.top;
            //居中，上下各margin=(fontHeight/4)
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;

            fm.bottom = top;
            fm.descent = top;
        }
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            canvas.save();
            // Centres the drawable in the line box: for a line from 0 to 100 and a drawable bottom
            // of 69, the drawable shifts down by 15.
            int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }

    public void setDrawable(Drawable drawable) {
        // The identity check keeps a drawable that is shown again from being released; a different
        // drawable releases the old one before the swap.
        if (currentDrawable != drawable) {
            releaseDrawable(currentDrawable);
            wrappedDrawable.setCurrent(drawable);
            currentDrawable = drawable;
        }
    }

    public void showPlaceholder() {
        wrappedDrawable.setCurrent(placeholderDrawable);
    }

    public FrescoImageSpan setSize(int w, int h) {
        wrappedDrawable.setBounds(0, 0, w, h);
        return this;
    }

    public void attachToView(@NonNull View view) {
        attached = true;
        // A different view is refused while one is still held; after detach clears the view, any
        // view may take the span.
        if (this.view != view) {
            this.wrappedDrawable.setCallback(null);
            if (this.view != null)
                throw new IllegalStateException("has been attached to view:" + this.view);
            this.view = view;
            wrappedDrawable.setCallback(this.view);
        }
        // A release scheduled by an earlier detach is cancelled here, so a quick detach and
        // reattach keeps the fetched image.
        deferredReleaser.cancelDeferredRelease(this);
        if (!loadStarted) {
            // A NullPointerException from ImageLoader.getFactory is taken to mean the loader is
            // not set up yet; it is then initialized with the application context before loading.
            try {
                ImageLoader.getFactory();
            } catch (NullPointerException e) {
                ImageLoader.initialize(this.view.getContext().getApplicationContext());
            }
            loadImage();
        } else if (currentDrawable != null) {
            // the image kept since the detach comes back in place of the placeholder
            wrappedDrawable.setCurrent(currentDrawable);
        }
    }

    private void loadImage() {
        loadStarted = true;
        // The id derived from the URI's hash is captured now and compared in the callbacks, so
        // results for a URI that has changed since are dropped.
        final String requestId = getRequestId();
        dataSource = ImageLoader.getFactory().getImagePipeline().fetchDecodedImage(ImageDownloader.buildRequest(ImageDownloader.toUri(getImageUri())), null);
        BaseDataSubscriber resultSubscriber = new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> source) {
                // A non-null result goes to onSuccess even before the source finishes; a finished
                // source without a result counts as a failure.
                boolean isFinished = source.isFinished();
                CloseableReference<CloseableImage> result = source.getResult();
                if (result != null) {
                    FrescoImageSpan.this.onSuccess(requestId, source, result, isFinished);
                } else if (isFinished) {
                    FrescoImageSpan.this.onFailure(requestId, source, new NullPointerException(), true);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                FrescoImageSpan.this.onFailure(requestId, source, source.getFailureCause(), true);
            }
        };
        dataSource.subscribe(resultSubscriber, ExecutorHolder.getExecutor());
    }

    @NonNull
    protected String getImageUri() {
        return imageUri;
    }

    protected String getRequestId() {
        return String.valueOf(getImageUri().hashCode());
    }

    private void onFailure(String requestId, DataSource<CloseableReference<CloseableImage>> source, Throwable exception, boolean isLast) {
        String currentRequestId = getRequestId();
        // The callback is outdated when the request id changed, another fetch or none is current,
        // or release reset loadStarted; in that case the source is closed and nothing is shown.
        if (!currentRequestId.equals(requestId) || source != dataSource || !loadStarted) {
            source.close();
            return;
        }
        // After the final failure, the last decoded image, if any, goes back into the wrapper;
        // otherwise the wrapper is left as it is.
        if (isLast) {
            dataSource = null;
            if (currentDrawable != null) {
                wrappedDrawable.setCurrent(currentDrawable);
            }
        }
    }

    private void onSuccess(String requestId, DataSource<CloseableReference<CloseableImage>> source, CloseableReference<CloseableImage> result, boolean isLast) {

        String currentRequestId = getRequestId();
        // Same outdated-callback rule as onFailure, but the result reference is also closed so its
        // image memory is freed.
        if (!currentRequestId.equals(requestId) || source != dataSource || !loadStarted) {
            CloseableReference.closeSafely(result);
            source.close();
            return;
        }
        Drawable newDrawable;
        try {
            newDrawable = createDrawable(result);
        } catch (Exception exception) {
            CloseableReference.closeSafely(result);
            this.onFailure(requestId, source, exception, isLast);
            return;
        }

        CloseableReference previousResult = this.imageReference;
        Drawable previousDrawable = this.currentDrawable;
        // The new reference is kept for every result, final or not; the shown drawable changes
        // only when isLast is true.
        this.imageReference = result;

        swap:
        {
            try {
                if (isLast) {
                    dataSource = null;
                    setDrawable(newDrawable);
                    break swap;
                }
            } catch (Throwable e) {

                if (previousDrawable != null && previousDrawable != newDrawable) {
                    releaseDrawable(previousDrawable);
                }
                if (previousResult != null && previousResult != result) {
                    CloseableReference.closeSafely(previousResult);
                }
                throw e;
            }

        }

        if (previousDrawable != null && previousDrawable != newDrawable) {
            releaseDrawable(previousDrawable);
        }

        // The reference is closed only when it differs from the new one, so a repeated result
        // object stays open while still held.
        if (previousResult != null && previousResult != result) {
            CloseableReference.closeSafely(previousResult);
        }
    }

    private Drawable createDrawable(CloseableReference<CloseableImage> result) {
        CloseableImage image = result.get();
        if (image instanceof CloseableStaticBitmap) {
            CloseableStaticBitmap staticBitmap = (CloseableStaticBitmap) image;
            BitmapDrawable bitmapDrawable = createBitmapDrawable(staticBitmap.getUnderlyingBitmap());
            // An angle of 0 or -1 shows the bitmap as is. Any other angle wraps it in
            // OrientedDrawable.
            return (staticBitmap.getRotationAngle() != 0 && staticBitmap.getRotationAngle() != -1 ? new OrientedDrawable(bitmapDrawable, staticBitmap.getRotationAngle()) : bitmapDrawable);
        } else {

            throw new UnsupportedOperationException("Unrecognized image class: " + image);
        }
    }

    protected BitmapDrawable createBitmapDrawable(Bitmap bitmap) {
        BitmapDrawable bmp;
        // With a view, its resources supply the drawable's density; without one, null resources
        // are passed.
        if (view != null) {
            Context context = view.getContext();
            bmp = new BitmapDrawable(context.getResources(), bitmap);
        } else {
            bmp = new BitmapDrawable(null, bitmap);
        }
        return bmp;
    }

    public void detach() {
        // Only an attached span schedules a release; the view and callback are dropped so the span
        // holds no view while it waits.
        if (attached) {
            wrappedDrawable.setCallback(null);
            view = null;
            showPlaceholder();
            deferredReleaser.scheduleDeferredRelease(this);
        }
    }

    @Override
    public void release() {
        // Clearing loadStarted marks late fetch callbacks as outdated and lets the next attach
        // fetch again.
        loadStarted = false;
        attached = false;
        this.view = null;
        if (dataSource != null) {
            dataSource.close();
            dataSource = null;
        }
        if (currentDrawable != null) {
            releaseDrawable(currentDrawable);
        }
        currentDrawable = null;

        if (imageReference != null) {
            CloseableReference.closeSafely(imageReference);
            imageReference = null;
        }
    }

    void releaseDrawable(@Nullable Drawable drawable) {
        // Only ReleasableDrawable instances free anything; other drawables are ignored here.
        if (drawable instanceof ReleasableDrawable) {
            ReleasableDrawable releasable = (ReleasableDrawable) drawable;
            releasable.releaseResources();
        }
    }

}
