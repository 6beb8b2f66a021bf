/*
 * Binds the five text view fields of a TopUpItem to the matching views under a source root and
 * releases them on unbind. All lookups run in the binding's constructor, so the item's fields are
 * set as soon as bind returns, and unbind returns each to null before dropping the target.
 */
package tv.privonex.money.widget;

import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class TopUpItem$$ViewBinder<T extends TopUpItem> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        return new TopUpItemBinding<>(target, finder, source);
    }

    public static class TopUpItemBinding<T extends TopUpItem> implements Unbinder {
        protected T target;

        protected TopUpItemBinding(T target, Finder finder, Object source) {
            this.target = target;

            // The WithdrawalItem binder binds the same five ids, since both rows use the
            // top_up_item layout; ExchangeRecordItem binds one more.
            target.topUpDate = finder.findRequiredViewAsType(source, R.id.top_up_date, "field 'topUpDate'", TextView.class);
            target.topUpTime = finder.findRequiredViewAsType(source, R.id.top_up_time, "field 'topUpTime'", TextView.class);
            target.topUpMony = finder.findRequiredViewAsType(source, R.id.top_up_mony, "field 'topUpMony'", TextView.class);
            target.topUpGiving = finder.findRequiredViewAsType(source, R.id.top_up_giving, "field 'topUpGiving'", TextView.class);
            target.topUpState = finder.findRequiredViewAsType(source, R.id.top_up_state, "field 'topUpState'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is null here only after an earlier unbind, which this rejects.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.topUpDate = null;
            target.topUpTime = null;
            target.topUpMony = null;
            target.topUpGiving = null;
            target.topUpState = null;

            this.target = null;
        }
    }
}
