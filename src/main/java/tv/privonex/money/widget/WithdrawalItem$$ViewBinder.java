/*
 * Binds the five text view fields of a WithdrawalItem to views under the given source and clears
 * them on unbind. The binding created by bind holds the target until unbind, which nulls the
 * fields and the reference; calling unbind twice throws.
 */
package tv.privonex.money.widget;

import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class WithdrawalItem$$ViewBinder<T extends WithdrawalItem> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        return new WithdrawalItemBinding<>(target, finder, source);
    }

    public static class WithdrawalItemBinding<T extends WithdrawalItem> implements Unbinder {
        protected T target;

        protected WithdrawalItemBinding(T target, Finder finder, Object source) {
            this.target = target;

            // The ids are the top_up_item ones, because WithdrawalItem inflates that shared layout
            // rather than a layout of its own.
            target.topUpDate = finder.findRequiredViewAsType(source, R.id.top_up_date, "field 'topUpDate'", TextView.class);
            target.topUpTime = finder.findRequiredViewAsType(source, R.id.top_up_time, "field 'topUpTime'", TextView.class);
            target.topUpMony = finder.findRequiredViewAsType(source, R.id.top_up_mony, "field 'topUpMony'", TextView.class);
            target.topUpGiving = finder.findRequiredViewAsType(source, R.id.top_up_giving, "field 'topUpGiving'", TextView.class);
            target.topUpState = finder.findRequiredViewAsType(source, R.id.top_up_state, "field 'topUpState'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is null only after a previous unbind, so this exception marks a repeated
            // release.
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
