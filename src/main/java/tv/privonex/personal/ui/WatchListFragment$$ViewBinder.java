/*
 * Binds the recycler list and header of WatchListFragment from its layout and clears them on
 * unbind; the fragment calls ButterKnife.bind itself in onCreateView. No listeners are attached,
 * so unbind only nulls both fields and the target, and a second unbind throws.
 */
package tv.privonex.personal.ui;

import butterknife.Unbinder;

import tv.privonex.R;
import tv.privonex.base.view.HeaderView;
import tv.privonex.base.view.recycler.BRecyclerView;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WatchListFragment$$ViewBinder<T extends tv.privonex.personal.ui.WatchListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new WatchListUnbinder<>(target, finder, source);
  }

  public static class WatchListUnbinder<T extends tv.privonex.personal.ui.WatchListFragment> implements Unbinder {
    protected T target;

    protected WatchListUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both views are required; a layout without either id fails when binding.
      target.watchlistRecyclerview = finder.findRequiredViewAsType(source, R.id.watchlist_recyclerview, "field 'watchlistRecyclerview'", BRecyclerView.class);
      target.watchlistTitle = finder.findRequiredViewAsType(source, R.id.watchlist_title, "field 'watchlistTitle'", HeaderView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.watchlistRecyclerview = null;
      target.watchlistTitle = null;

      this.target = null;
    }
  }
}
