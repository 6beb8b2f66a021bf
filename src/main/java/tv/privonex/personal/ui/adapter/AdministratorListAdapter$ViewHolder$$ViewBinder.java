/*
 * Fills the adapter row holder's three view fields from a row view through ButterKnife and nulls
 * them again on unbind. bind returns an unbinder whose constructor does each lookup with
 * findRequiredViewAsType, which requires the view to be present and of the field's type. No click
 * listeners are set, so unbind only clears the fields and its own target reference.
 */
package tv.privonex.personal.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class AdministratorListAdapter$ViewHolder$$ViewBinder<T extends AdministratorListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new AdministratorHolderUnbinder<>(target, finder, source);
    }

    public static class AdministratorHolderUnbinder<T extends AdministratorListAdapter.ViewHolder> implements Unbinder {
        protected T target;



        protected AdministratorHolderUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.blacklistHead = finder.findRequiredViewAsType(source, R.id.blacklist_head, "field 'blacklistHead'", SimpleDraweeView.class);
            target.blacklistHeadVip = finder.findRequiredViewAsType(source, R.id.blacklist_head_vip, "field 'blacklistHeadVip'", ImageView.class);
            target.blacklistNickname = finder.findRequiredViewAsType(source, R.id.blacklist_nickname, "field 'blacklistNickname'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind after target has been cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.blacklistHead = null;
            target.blacklistHeadVip = null;
            target.blacklistNickname = null;

            this.target = null;
        }
    }
}
