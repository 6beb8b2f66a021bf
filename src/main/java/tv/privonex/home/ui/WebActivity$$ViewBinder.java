/*
 * Butter Knife binder for WebActivity: bind finds the required view R.id.web_view in the source
 * and assigns it to mWebView, and the returned unbinder sets that field back to null. The unbinder
 * keeps the target only until unbind, so it can be used once.
 */
package tv.privonex.home.ui;

import android.webkit.WebView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new WebActivityUnbinder<T>(target, finder, source);
    }

    public static class WebActivityUnbinder<T extends WebActivity> implements Unbinder {

        protected T target;

        protected WebActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Butter Knife's required lookup throws if the view is missing or not a WebView,
            // naming field 'mWebView' in the message.
            target.mWebView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is nulled after the first unbind, so a second call fails here instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mWebView = null;

            this.target = null;
        }
    }
}
