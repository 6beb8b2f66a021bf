/*
 * Fills and clears the RecyclerView field of a SameCityLiveHead from its inflated views, in the
 * form of a ButterKnife view binder.
 */
package tv.privonex.home.widget;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class SameCityLiveHead$$ViewBinder<T extends SameCityLiveHead> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) { 
    return new SameCityLiveHeadBinder<>(target, finder, source);
  }

  public static class SameCityLiveHeadBinder<T extends SameCityLiveHead> implements Unbinder { 
    protected T target;

    protected SameCityLiveHeadBinder(T target, Finder finder, Object source) {
      this.target = target;
      // A required lookup: a missing view or a wrong type throws instead of leaving the field
      // null.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.samecitylive_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
