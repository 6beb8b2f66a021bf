/*
 * Connects the six view fields of an ExchangeRecordItem, five text views and one LinearLayout, to
 * views under the given source, and disconnects them on unbind. The binding keeps the target only
 * between construction and unbind. After unbind the item's fields are null again, so the item's
 * setters cannot be used until it is bound anew.
 */
package tv.privonex.money.widget;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class ExchangeRecordItem$$ViewBinder<T extends ExchangeRecordItem> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        return new ExchangeRecordItemBinding<>(target, finder, source);
    }

    public static class ExchangeRecordItemBinding<T extends ExchangeRecordItem> implements Unbinder {
        protected T target;

        protected ExchangeRecordItemBinding(T target, Finder finder, Object source) {
            this.target = target;

            target.topUpDate = finder.findRequiredViewAsType(source, R.id.top_up_date, "field 'topUpDate'", TextView.class);
            target.topUpTime = finder.findRequiredViewAsType(source, R.id.top_up_time, "field 'topUpTime'", TextView.class);
            target.topUpMony = finder.findRequiredViewAsType(source, R.id.top_up_mony, "field 'topUpMony'", TextView.class);
            target.topUpGiving = finder.findRequiredViewAsType(source, R.id.top_up_giving, "field 'topUpGiving'", TextView.class);
            target.topUpState = finder.findRequiredViewAsType(source, R.id.top_up_state, "field 'topUpState'", TextView.class);
            // top_up_center_lin is the one container bound here; the item hides it when showing an
            // exchange record.
            target.topUpCenterLin = finder.findRequiredViewAsType(source, R.id.top_up_center_lin, "field 'topUpCenterLin'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Throws IllegalStateException on a repeated unbind, since the target reference was
            // already dropped by the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.topUpDate = null;
            target.topUpTime = null;
            target.topUpMony = null;
            target.topUpGiving = null;
            target.topUpState = null;
            target.topUpCenterLin = null;

            this.target = null;
        }
    }
}
