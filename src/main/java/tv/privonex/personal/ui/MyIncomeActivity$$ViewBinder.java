/*
 * Binds MyIncomeActivity's two count labels, its two clickable entries and the earnings container
 * by id. Clicks on both entries are sent to the activity's onClick through debouncing listeners,
 * and unbind undoes all of it. bind must come first, and unbind works only once.
 */
package tv.privonex.personal.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class MyIncomeActivity$$ViewBinder<T extends MyIncomeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MyIncomeActivity$$ViewBinder.IncomeFieldUnbinder<T>(target, finder, source);
    }

    public static class IncomeFieldUnbinder<T extends MyIncomeActivity> implements Unbinder {
        protected T target;
        /**
         * The clickable views are kept here so unbind can detach their listeners after clearing
         * the target's fields.
         */
        private View bekeView;
        private View incomeView;

        protected IncomeFieldUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.myincomeZhenzhunum = finder.findRequiredViewAsType(source, R.id.myincome_zhenzhunum, "", TextView.class);
            target.myincomeIncomenum = finder.findRequiredViewAsType(source, R.id.myincome_incomenum, "field 'myincomeIncomenum'", TextView.class);
            View view;
            // findRequiredView followed by castView replaces findRequiredViewAsType because the
            // raw view is also needed to attach the click listener.
            view = finder.findRequiredView(source, R.id.myincome_beke, "field 'myincomeBeke' and method 'onClick'");
            target.myincomeBeke = finder.castView(view, R.id.myincome_beke, "field 'myincomeBeke'");
            bekeView = view;
            // DebouncingOnClickListener forwards a click to doClick and ignores further clicks
            // until a posted re-enable runs on the main thread, so a quick double tap starts one
            // screen, not two.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // The listener captures target, so calling it is only meaningful until unbind
                    // removes the listener.
                    target.onClick(view);
                }
            });
            view = finder.findRequiredView(source, R.id.myincome_income, "field 'myincomeIncome' and method 'onClick'");
            target.myincomeIncome = finder.castView(view, R.id.myincome_income, "field 'myincomeIncome'");
            incomeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.myincomeEarningsLin = finder.findRequiredViewAsType(source, R.id.myincome_earnings_lin, "field 'myincomeEarningsLin'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.myincomeZhenzhunum = null;
            target.myincomeIncomenum = null;
            target.myincomeBeke = null;
            target.myincomeIncome = null;
            target.myincomeEarningsLin = null;
            // The listeners are removed so the views stop holding the activity through the
            // anonymous classes once unbinding is done.
            bekeView.setOnClickListener(null);
            bekeView = null;
            incomeView.setOnClickListener(null);
            incomeView = null;
            this.target = null;
        }
    }
}
