/*
 * Implements butterknife's ViewBinder for GoldBeansWithdrawalActivity. Binding looks up three
 * required views and assigns them to the activity's fields. unbind clears those fields and the
 * stored target.
 */
package tv.privonex.money.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class GoldBeansWithdrawalActivity$$ViewBinder<T extends GoldBeansWithdrawalActivity> implements ViewBinder<T> {


    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new GoldBeansBinding(target, finder, source);
    }


    public static class GoldBeansBinding<T extends GoldBeansWithdrawalActivity> implements Unbinder {
        protected T target;


        protected GoldBeansBinding(T target, Finder finder, Object source) {
            this.target = target;


            // The findRequired lookups throw if a view id is missing or has the wrong type. The
            // string names the field in that error.
            target.myfortunellavenosaMoney = finder.findRequiredViewAsType(source, R.id.myfortunellavenosa_money, "field 'myfortunellavenosaMoney'", TextView.class);
            target.systemButton = finder.findRequiredViewAsType(source, R.id.system_button, "field 'systemButton'", Button.class);
            target.myfortunellavenosaLin = finder.findRequiredViewAsType(source, R.id.myfortunellavenosa_lin, "field 'myfortunellavenosaLin'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws here, because the first one cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.myfortunellavenosaMoney = null;
            target.systemButton = null;
            target.myfortunellavenosaLin = null;


            // Clearing target last is what marks this binding as already unbound.
            this.target = null;
        }
    }
}
