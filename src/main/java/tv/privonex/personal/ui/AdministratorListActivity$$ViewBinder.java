/*
 * Binds AdministratorListActivity's swipe-menu list, its pull-to-refresh frame and the
 * LinearLayout that loadArguments hides for the admin list, storing each on the activity. unbind
 * clears the three fields and may run only once.
 */
package tv.privonex.personal.ui;

import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class AdministratorListActivity$$ViewBinder<T extends AdministratorListActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    public static class Binding<T extends AdministratorListActivity> implements Unbinder {
        protected T target;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;

            target.administratorListView = finder.findRequiredViewAsType(source, R.id.administrator_listView, "field 'administratorListView'", SwipeMenuListView.class);
            // The view with id administrator_refresh is stored in ptrFrame. The quoted field name
            // appears only in the exception message when the view is missing.
            target.ptrFrame = finder.findRequiredViewAsType(source, R.id.administrator_refresh, "field 'ptrFrame'", PtrFrameLayout.class);
            target.administratorContext = finder.findRequiredViewAsType(source, R.id.administrator_context, "field 'administratorContext'", LinearLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.administratorListView = null;
            target.ptrFrame = null;
            target.administratorContext = null;

            this.target = null;
        }
    }
}
