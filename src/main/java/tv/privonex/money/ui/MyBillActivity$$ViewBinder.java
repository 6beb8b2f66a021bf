/*
 * Implements butterknife's ViewBinder for MyBillActivity. Binding finds four tab layouts and
 * stores each in its activity field. It gives each one a click listener that calls target.onClick,
 * then binds the ViewPager. The tab views are also kept in this object's own fields, so unbind can
 * detach their listeners after the activity's fields are cleared.
 */
package tv.privonex.money.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class MyBillActivity$$ViewBinder<T extends MyBillActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new MyBillBinding(target, finder, source);
    }

    public static class MyBillBinding<T extends MyBillActivity> implements Unbinder {
        protected T target;

        /**
         * Kept here because unbind nulls target.billViewGift before it removes that view's
         * listener.
         */
        private View giftView;
        private View giftGivingView;
        private View topUpView;
        private View withdrawalView;


        protected MyBillBinding(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Found as a plain View first, then cast. This lets the same view both fill the field
            // and take the click listener.
            view = finder.findRequiredView(source, R.id.bill_view_gift, "field 'billViewGift' and method 'onClick'");
            target.billViewGift = (RelativeLayout) finder.castView(view, R.id.bill_view_gift, "field 'billViewGift'");
            giftView = view;
            // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
            // doClick. Each of the four tabs forwards to the same target.onClick, which switches
            // on the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });

            view = finder.findRequiredView(source, R.id.bill_view_gift_giving, "field 'billViewGiftGiving' and method 'onClick'");
            target.billViewGiftGiving = (RelativeLayout) finder.castView(view, R.id.bill_view_gift_giving, "field 'billViewGiftGiving'");
            giftGivingView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });

            view = finder.findRequiredView(source, R.id.bill_view_top_up, "field 'billViewTopUp' and method 'onClick'");
            target.billViewTopUp = (RelativeLayout) finder.castView(view, R.id.bill_view_top_up, "field 'billViewTopUp'");
            topUpView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });


            view = finder.findRequiredView(source, R.id.bill_view_withdrawal, "field 'billViewWithdrawal' and method 'onClick'");
            target.billViewWithdrawal = (RelativeLayout) finder.castView(view, R.id.bill_view_withdrawal, "field 'billViewWithdrawal'");
            withdrawalView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
            // The pager has no click handler, so it needs no saved view reference.
            target.mViewPage = finder.findRequiredViewAsType(source, R.id.bill_view_page, "field 'mViewPage'", ViewPager.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, since the first cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.billViewGift = null;
            target.billViewGiftGiving = null;
            target.billViewTopUp = null;
            target.billViewWithdrawal = null;
            target.mViewPage = null;

            // Each listener is removed before its reference is dropped, so the views stop pointing
            // back at the activity through target.
            giftView.setOnClickListener(null);
            giftView = null;
            giftGivingView.setOnClickListener(null);
            giftGivingView = null;
            topUpView.setOnClickListener(null);
            topUpView = null;
            withdrawalView.setOnClickListener(null);
            withdrawalView = null;
            // Cleared last; its null value is what the guard at the top checks.
            this.target = null;
        }


    }

}
