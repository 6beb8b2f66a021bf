/*
 * Binds the twelve views of the watch-list header into a WatchListHead: for each of three slots an
 * avatar image, a name text, a contribution text and the RelativeLayout that contains them. No
 * listeners are attached here; click handling is set up by WatchListHead.setData. unbind nulls
 * every bound field and drops the target, and can be called only once.
 */
package tv.privonex.personal.widget;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class WatchListHead$$ViewBinder<T extends WatchListHead>
		implements ViewBinder<T> {
	/**
	 * Each call creates a fresh binding that keeps its own reference to target until unbind.
	 */
	@Override public Unbinder bind(Finder finder, T target, Object source) {
		return new WatchListHeadBinding<>(target, finder, source);
	}

	public static class WatchListHeadBinding<T extends WatchListHead>
			implements Unbinder {
		protected T target;

		/**
		 * Every lookup is required, so a layout lacking any of the twelve ids fails during
		 * construction. The fields are assigned in slot order 2, 1, 3; that order has no effect
		 * because each assignment is independent.
		 */
		protected WatchListHeadBinding(T target, Finder finder,
				Object source) {
			this.target = target;

			target.watchlistHeadImage2 = finder.findRequiredViewAsType(source, R.id.watchlist_head_image2,
					"field 'watchlistHeadImage2'", SimpleDraweeView.class);
			target.watchlistHeadName2 = finder.findRequiredViewAsType(source, R.id.watchlist_head_name2,
					"field 'watchlistHeadName2'", TextView.class);
			target.watchlistHeadVenosa2 = finder.findRequiredViewAsType(source, R.id.watchlist_head_venosa2,
					"field 'watchlistHeadVenosa2'", TextView.class);
			target.watchlistHeadImage1 = finder.findRequiredViewAsType(source, R.id.watchlist_head_image1,
					"field 'watchlistHeadImage1'", SimpleDraweeView.class);
			target.watchlistHeadName1 = finder.findRequiredViewAsType(source, R.id.watchlist_head_name1,
					"field 'watchlistHeadName1'", TextView.class);
			target.watchlistHeadVenosa1 = finder.findRequiredViewAsType(source, R.id.watchlist_head_venosa1,
					"field 'watchlistHeadVenosa1'", TextView.class);
			target.watchlistHeadImage3 = finder.findRequiredViewAsType(source, R.id.watchlist_head_image3,
					"field 'watchlistHeadImage3'", SimpleDraweeView.class);
			target.watchlistHeadName3 = finder.findRequiredViewAsType(source, R.id.watchlist_head_name3,
					"field 'watchlistHeadName3'", TextView.class);
			target.watchlistHeadVenosa3 = finder.findRequiredViewAsType(source, R.id.watchlist_head_venosa3,
					"field 'watchlistHeadVenosa3'", TextView.class);
			// The containers are bound last; setData toggles their visibility and sets their click
			// listeners.
			target.watchlistHeadLin2 = finder.findRequiredViewAsType(source, R.id.watchlist_head_lin2,
					"field 'watchlistHeadLin2'", RelativeLayout.class);
			target.watchlistHeadLin1 = finder.findRequiredViewAsType(source, R.id.watchlist_head_lin1,
					"field 'watchlistHeadLin1'", RelativeLayout.class);
			target.watchlistHeadLin3 = finder.findRequiredViewAsType(source, R.id.watchlist_head_lin3,
					"field 'watchlistHeadLin3'", RelativeLayout.class);
		}

		/**
		 * Only the fields are cleared; no listener was registered here, so nothing else needs
		 * detaching.
		 */
		@Override public void unbind() {
			T target = this.target;
			// Guards against a second unbind, which would find target already null.
			if (target == null)
				throw new IllegalStateException("Bindings already cleared.");

			target.watchlistHeadImage2 = null;
			target.watchlistHeadName2 = null;
			target.watchlistHeadVenosa2 = null;
			target.watchlistHeadImage1 = null;
			target.watchlistHeadName1 = null;
			target.watchlistHeadVenosa1 = null;
			target.watchlistHeadImage3 = null;
			target.watchlistHeadName3 = null;
			target.watchlistHeadVenosa3 = null;
			target.watchlistHeadLin2 = null;
			target.watchlistHeadLin1 = null;
			target.watchlistHeadLin3 = null;
			this.target = null;
		}
	}
}
