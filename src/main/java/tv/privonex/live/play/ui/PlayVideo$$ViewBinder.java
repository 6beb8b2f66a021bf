/*
 * Wires a PlayVideo fragment's views into its fields and routes taps on the share button to its
 * onClick. bind creates a PlayVideoBinding, whose constructor looks up four required views by id
 * in the source. unbind later clears those fields and the listener, and may run only once.
 */
package tv.privonex.live.play.ui;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class PlayVideo$$ViewBinder<T extends PlayVideo> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new PlayVideo$$ViewBinder.PlayVideoBinding(target, finder, source);
    }

    public static class PlayVideoBinding<T extends PlayVideo> implements Unbinder {
        protected T target;
        /**
         * Kept so unbind can detach the click listener from the share button after the target's
         * fields are cleared.
         */
        private View sourceView;

        protected PlayVideoBinding(T target, Finder finder, Object source) {
            this.target = target;
            target.videoBekenum = finder.findRequiredViewAsType(source, R.id.video_bekenum, "field 'videoBekenum'", TextView.class);
            target.videoTime = finder.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
            target.liveSurface = finder.findRequiredViewAsType(source, R.id.surfaceview, "field 'liveSurface'", SurfaceView.class);
            // The share view is looked up once as a plain View and then cast to ImageView for the
            // field. The same instance gets the click listener, so the field and the listener
            // refer to one view.
            View view = finder.findRequiredView(source, R.id.btn_share, "field 'shareBtn' and method 'onClick'");
            target.shareBtn = (ImageView) finder.castView(view, R.id.btn_share, "field 'shareBtn'");
            sourceView = view;
            // The debouncing listener ignores further taps until the current one has been handled,
            // and then calls the fragment's onClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws
            // IllegalStateException instead of silently succeeding.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.videoBekenum = null;
                target.videoTime = null;
                target.liveSurface = null;
                target.shareBtn = null;

                sourceView.setOnClickListener(null);
                sourceView = null;
                this.target = null;
            }
        }
    }
}
