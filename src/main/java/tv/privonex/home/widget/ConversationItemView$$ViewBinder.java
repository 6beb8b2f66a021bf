/*
 * Binds the three ButterKnife-annotated views of ConversationItemView. bind returns an unbinder
 * whose constructor looks up each view by id in the source and assigns it to the target's fields.
 * unbind nulls those fields and drops the target. Because the target reference is cleared, only
 * the first unbind succeeds and any later call throws IllegalStateException.
 */
package tv.privonex.home.widget;

import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class ConversationItemView$$ViewBinder<T extends ConversationItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ConversationItemUnbinder<>(target, finder, source);
    }

    public static class ConversationItemUnbinder<T extends ConversationItemView> implements Unbinder {
        protected T target;

        /**
         * Every lookup is required and typed, so a layout without one of these ids fails at bind
         * time instead of leaving a null field. The quoted text names the field in that failure
         * message.
         */
        protected ConversationItemUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.headerIV = finder.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIV'", SimpleDraweeView.class);
            target.nameTV = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
            target.lastmsg = finder.findRequiredViewAsType(source, R.id.last_msg, "field 'lastmsg'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.headerIV = null;
            target.nameTV = null;
            target.lastmsg = null;
            this.target = null;
        }
    }
}
