package tv.privonex.home.widget;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;

import tv.privonex.R;

import unnamed.ViewBinder;
import unnamed.ViewFinder;

/**
 * Binds mRecyclerView of a SameCityLiveHead from its layout.
 */
public class SameCityLiveHead$$ViewBinder<T extends SameCityLiveHead> implements ViewBinder<T> {
  @Override
  public Unbinder bind(ViewFinder finder, final T target, Object source) { 
    return new SameCityLiveHeadBinder<>(target, finder, source);
  }

  public static class SameCityLiveHeadBinder<T extends SameCityLiveHead> implements Unbinder { 
    protected T target;

    protected SameCityLiveHeadBinder(T target, ViewFinder finder, Object source) {
      this.target = target;
      target.mRecyclerView = finder.find(source, R.id.samecitylive_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
