/*
 * Binds the single wait_image view of a WaitAnchorFragment to its waitImage field and clears that
 * field again on unbind. The lookup is required, so a layout without that id fails at bind time
 * rather than leaving the field null.
 */
package tv.privonex.live.play.ui;

import android.widget.ImageView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class WaitAnchorFragment$$ViewBinder<T extends WaitAnchorFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new WaitAnchorFragment$$ViewBinder.WaitAnchorBinding(target, finder, source);
    }

    public static class WaitAnchorBinding<T extends WaitAnchorFragment> implements Unbinder {
        protected T target;

        protected WaitAnchorBinding(T target, Finder finder, Object source) {
            this.target = target;
            target.waitImage = finder.findRequiredViewAsType(source, R.id.wait_image, "field 'waitImage'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target null and throws, so each binding can be released only
            // once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.waitImage = null;
                this.target = null;
            }
        }
    }
}
