/*
 * Binds a ListViewFoot's progress bar, text and inner layout to its fields by id, failing if any
 * is missing or of another type, and clears them on unbind. No click handler is wired, so unbind
 * only nulls the three fields and the target. A second unbind throws IllegalStateException.
 */
package tv.privonex.personal.widget;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class ListViewFoot$$ViewBinder<T extends ListViewFoot> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends ListViewFoot> implements Unbinder {
    /**
     * Set to null by unbind; that null is what marks the Binding as already used.
     */
    protected T target;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      target.footBar = finder.findRequiredViewAsType(source, R.id.foot_Bar, "field 'footBar'", ProgressBar.class);
      target.footText = finder.findRequiredViewAsType(source, R.id.foot_text, "field 'footText'", TextView.class);
      target.footLay = finder.findRequiredViewAsType(source, R.id.foot_lay, "field 'footLay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.footBar = null;
      target.footText = null;
      target.footLay = null;

      this.target = null;
    }
  }
}
