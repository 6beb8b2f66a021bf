/*
 * ButterKnife view binder for AboutBeKeActivity. bind wraps the activity in a Binding. The
 * Binding's constructor looks up the version TextView and the item LinearLayout in the source and
 * stores them on the activity's fields, and unbind sets those fields back to null.
 */
package tv.privonex.personal.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class AboutBeKeActivity$$ViewBinder<T extends AboutBeKeActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    public static class Binding<T extends AboutBeKeActivity> implements Unbinder {
        protected T target;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws if the id is missing from the source or the view has
            // another type, so a layout that drops either id fails at bind time rather than later.
            target.aboutbekeVersion = finder.findRequiredViewAsType(source, R.id.aboutbeke_version, "field 'aboutbekeVersion'", TextView.class);
            target.aboutbekeLin = finder.findRequiredViewAsType(source, R.id.aboutbeke_lin, "field 'aboutbekeLin'", LinearLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A Binding can be cleared only once, because the first unbind nulls target and any
            // later call hits this check.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.aboutbekeVersion = null;
            target.aboutbekeLin = null;

            this.target = null;
        }
    }
}
