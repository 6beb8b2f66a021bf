/*
 * Binds LatestLiveHead's four header TextViews. bind returns an unbinder whose constructor fetches
 * each required TextView by id from the source and assigns it to the matching target field. unbind
 * nulls all four fields and drops the target, so only the first unbind succeeds and later calls
 * throw IllegalStateException.
 */
package tv.privonex.home.widget;

import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class LatestLiveHead$$ViewBinder<T extends LatestLiveHead> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new LatestLiveHeadUnbinder<>(target, finder, source);
  }

  public static class LatestLiveHeadUnbinder<T extends LatestLiveHead> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws on a missing id or a view that is not a TextView, so a faulty layout
     * stops binding at the first bad view.
     */
    protected LatestLiveHeadUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.latestliveheadText1 = finder.findRequiredViewAsType(source, R.id.latestlivehead_text1, "field 'latestliveheadText1'", TextView.class);
      target.latestliveheadText2 = finder.findRequiredViewAsType(source, R.id.latestlivehead_text2, "field 'latestliveheadText2'", TextView.class);
      target.latestliveheadText3 = finder.findRequiredViewAsType(source, R.id.latestlivehead_text3, "field 'latestliveheadText3'", TextView.class);
      target.latestliveheadText4 = finder.findRequiredViewAsType(source, R.id.latestlivehead_text4, "field 'latestliveheadText4'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.latestliveheadText1 = null;
      target.latestliveheadText2 = null;
      target.latestliveheadText3 = null;
      target.latestliveheadText4 = null;

      this.target = null;
    }
  }
}
