/*
 * Binds the five view fields of an AGiftItem to the views found under a source root, and clears
 * them again. bind returns an AGiftItemBinding whose constructor does every lookup at once. unbind
 * sets each field back to null and drops the target, so a binding can be released only once.
 */
package tv.privonex.money.widget;

import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class AGiftItem$$ViewBinder<T extends AGiftItem> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        return new AGiftItemBinding<>(target, finder, source);
    }

    public static class AGiftItemBinding<T extends AGiftItem> implements Unbinder {
        protected T target;

        protected AGiftItemBinding(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup requires the id to exist with the given type; the quoted field name is
            // used only to describe a failed lookup.
            target.agiftNum = finder.findRequiredViewAsType(source, R.id.agift_num, "field 'agiftNum'", TextView.class);
            target.agiftHead = finder.findRequiredViewAsType(source, R.id.agift_head, "field 'agiftHead'", SimpleDraweeView.class
            );
            target.agiftNickname = finder.findRequiredViewAsType(source, R.id.agift_nickname, "field 'agiftNickname'", TextView.class);
            target.agiftSignature = finder.findRequiredViewAsType(source, R.id.agift_signature, "field 'agiftSignature'", TextView.class
            );
            target.agiftTime = finder.findRequiredViewAsType(source, R.id.agift_time, "field 'agiftTime'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds the target already cleared and throws instead of silently
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.agiftNum = null;
            target.agiftHead = null;
            target.agiftNickname = null;
            target.agiftSignature = null;
            target.agiftTime = null;

            this.target = null;
        }
    }
}
