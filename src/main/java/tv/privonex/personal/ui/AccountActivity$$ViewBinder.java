/*
 * Binds AccountActivity's views: the QQ row container, four link buttons, the login hint and the
 * masked phone number label are looked up in the source and stored on the activity. Each of the
 * four buttons gets a debounced click listener that forwards to target.onClick. The Binding keeps
 * its own references to those four views so that unbind can detach their listeners after it has
 * nulled the activity's fields. unbind may run only once.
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

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    public static class Binding<T extends AccountActivity> implements Unbinder {
        protected T target;

        /**
         * These four references exist only for unbind, which clears the activity's fields first
         * and then needs these to remove the click listeners.
         */
        private View phoneView;
        private View wechatView;
        private View qqView;
        private View weiboView;

        /**
         * target is final so the anonymous listeners can capture it. Each listener calls the
         * activity's onClick with the clicked view, and onClick chooses its action by the view's
         * id.
         */
        protected Binding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.accountQqLin = finder.findRequiredViewAsType(source, R.id.account_qq_lin, "field 'accountQqLin'", LinearLayout.class);
            // findRequiredView followed by castView is used here rather than
            // findRequiredViewAsType, because the same view is also kept as a plain View for its
            // listener and for unbind.
            view = finder.findRequiredView(source, R.id.account_phone, "field 'accountPhone' and method 'onClick'");
            target.accountPhone = (TextView) finder.castView(view, R.id.account_phone, "field 'accountPhone'");
            phoneView = view;
            // DebouncingOnClickListener drops clicks that follow one another too quickly, so a
            // double tap doesn't start the same flow twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.account_wechat, "field 'accountWechat' and method 'onClick'");
            target.accountWechat = (TextView) finder.castView(view, R.id.account_wechat, "field 'accountWechat'");
            wechatView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.account_qq, "field 'accountQq' and method 'onClick'");
            target.accountQq = (TextView) finder.castView(view, R.id.account_qq, "field 'accountQq'");
            qqView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.account_weibo, "field 'accountWeibo' and method 'onClick'");
            target.accountWeibo = (TextView) finder.castView(view, R.id.account_weibo, "field 'accountWeibo'");
            weiboView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.accountNewLogin = finder.findRequiredViewAsType(source, R.id.account_newLogin, "field 'accountNewLogin'", TextView.class);
            target.accountPhoneNum = finder.findRequiredViewAsType(source, R.id.account_phone_num, "field 'accountPhoneNum'", TextView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.accountQqLin = null;
            target.accountPhone = null;
            target.accountWechat = null;
            target.accountQq = null;
            target.accountWeibo = null;
            target.accountNewLogin = null;
            target.accountPhoneNum = null;

            // Removing the listeners stops the captured activity from being called after unbind,
            // and nulling the views lets them be released with the activity.
            phoneView.setOnClickListener(null);
            phoneView = null;
            wechatView.setOnClickListener(null);
            wechatView = null;
            qqView.setOnClickListener(null);
            qqView = null;
            weiboView.setOnClickListener(null);
            weiboView = null;

            this.target = null;
        }
    }
}
