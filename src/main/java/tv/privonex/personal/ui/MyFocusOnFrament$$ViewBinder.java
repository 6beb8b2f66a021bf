/*
 * Binds MyFocusOnFrament's header and list views by resource id, and the returned Unbinder clears
 * them. Calls must go bind first, then unbind at most once.
 */
package tv.privonex.personal.ui;

import butterknife.Unbinder;

import tv.privonex.R;
import tv.privonex.base.view.HeaderView;
import tv.privonex.base.view.recycler.BRecyclerView;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class MyFocusOnFrament$$ViewBinder<T extends MyFocusOnFrament> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MyFocusOnFrament$$ViewBinder.FocusOnFieldUnbinder<T>(target, finder, source);
    }

    /**
     * The target field is non-null only while bound. unbind uses it both to reach the fragment and
     * to detect a repeated call.
     */
    public static class FocusOnFieldUnbinder<T extends MyFocusOnFrament> implements Unbinder {
        protected T target;

        protected FocusOnFieldUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Either lookup throws when its id is missing from source or the view is not of the
            // requested type.
            target.myfocusonTitle = finder.findRequiredViewAsType(source, R.id.myfocuson_title, "field 'myfocusonTitle'", HeaderView.class);
            target.myfocusonRecyclerview = finder.findRequiredViewAsType(source, R.id.myfocuson_recyclerview, "field 'myfocusonRecyclerview'", BRecyclerView.class);
        }

        @Override
        public void unbind() {
            // unbind nulls both view fields and then the target, so the fragment keeps no
            // reference to those views afterwards.
            T target = this.target;if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.myfocusonTitle = null;
            target.myfocusonRecyclerview = null;
            this.target = null;
        }
    }
}
