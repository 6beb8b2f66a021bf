/*
 * Fills BlacklistItem's three view fields through ButterKnife and clears them on unbind. bind
 * returns an unbinder whose constructor looks up each view with findRequiredViewAsType, which
 * requires the view to be present and of the field's type. With no listeners installed, unbind
 * only nulls those fields and the target reference.
 */
package tv.privonex.personal.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class BlacklistItem$$ViewBinder<T extends BlacklistItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new BlacklistItemUnbinder<>(target, finder, source);
    }

    public static class BlacklistItemUnbinder<T extends BlacklistItem> implements Unbinder {
        protected T target;



        protected BlacklistItemUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.blacklistHead = finder.findRequiredViewAsType(source, R.id.blacklist_head, "field 'blacklistHead'", SimpleDraweeView.class);
            target.blacklistHeadVip = finder.findRequiredViewAsType(source, R.id.blacklist_head_vip, "field 'blacklistHeadVip'", ImageView.class);
            target.blacklistNickname = finder.findRequiredViewAsType(source, R.id.blacklist_nickname, "field 'blacklistNickname'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first one has already cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.blacklistHead = null;
            target.blacklistHeadVip = null;
            target.blacklistNickname = null;

            this.target = null;
        }
    }
}
