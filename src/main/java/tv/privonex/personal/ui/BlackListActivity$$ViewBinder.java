package tv.privonex.personal.ui;

import butterknife.Unbinder;

import tv.privonex.R;
import tv.privonex.base.view.recycler.BRecyclerView;

import unnamed.ViewBinder;
import unnamed.ViewFinder;

/**
 * Binds only the recycler view and attaches no click handler, so unbind just clears the field and
 * throws on a second call.
 */
public class BlackListActivity$$ViewBinder<T extends BlackListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(ViewFinder finder, T target, Object source) {
    return new Binding<T>(target, finder, source);
  }

  public static class Binding<T extends BlackListActivity> implements Unbinder {
    protected T target;

    protected Binding(T target, ViewFinder finder, Object source) {
      this.target = target;

      target.mRecyclerview = finder.findAsType(source, R.id.blacklist_recyclerview, "field 'mRecyclerview'", BRecyclerView.class);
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
