/*
 * Binds ZoomActivity's zoom image field and its click handler through ButterKnife, and undoes both
 * on unbind. bind hands off to an unbinder whose constructor looks up the required view, casts it
 * into the activity's field and installs a debouncing listener that calls the activity's onClick.
 * The unbinder keeps its own reference to the view so that unbind can detach that listener after
 * the activity's field has been nulled.
 */
package tv.privonex.personal.ui;

import android.view.View;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class ZoomActivity$$ViewBinder<T extends ZoomActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ZoomActivityUnbinder<>(target, finder, source);
    }

    public static class ZoomActivityUnbinder<T extends ZoomActivity> implements Unbinder {
        protected T target;

        private View zoomImageView;

        protected ZoomActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            view = finder.findRequiredView(source, R.id.zoom_image, "field 'zoomImage' and method 'onClick'");
            target.zoomImage = (SimpleDraweeView) finder.castView(view, R.id.zoom_image, "field 'zoomImage'");
            // Kept apart from the activity's field because unbind nulls that field before it
            // removes the listener.
            zoomImageView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call fails here, because the first one nulls target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.zoomImage = null;

            zoomImageView.setOnClickListener(null);
            zoomImageView = null;

            this.target = null;
        }
    }
}
