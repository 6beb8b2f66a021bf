/*
 * When bind runs, fills BlackListActivity's mRecyclerview with the required layout view, cast to
 * BRecyclerView, and unbind nulls it again. No click listener is attached, so the Binding holds
 * only the target, and a second unbind throws because the target is already null.
 */
package tv.privonex.personal.ui;

import butterknife.Unbinder;

import tv.privonex.R;
import tv.privonex.base.view.recycler.BRecyclerView;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class BlackListActivity$$ViewBinder<T extends BlackListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<T>(target, finder, source);
  }

  public static class Binding<T extends BlackListActivity> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.blacklist_recyclerview, "field 'mRecyclerview'", BRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerview = null;

      this.target = null;
    }
  }
}
