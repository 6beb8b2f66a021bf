/*
 * Binds MyWorkItem's three text views by id, throwing if one is missing or is not a TextView, and
 * clears them on unbind. It wires no listeners, so unbind just nulls the fields and the target;
 * unbinding a second time throws IllegalStateException.
 */
package tv.privonex.personal.widget;

import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class MyWorkItem$$ViewBinder<T extends MyWorkItem> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends MyWorkItem> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      target.myworkItemIntro = finder.findRequiredViewAsType(source, R.id.mywork_item_intro, "field 'myworkItemIntro'", TextView.class);
      target.myworkItemDate = finder.findRequiredViewAsType(source, R.id.mywork_item_date, "field 'myworkItemDate'", TextView.class);
      target.myworkItemNum = finder.findRequiredViewAsType(source, R.id.mywork_item_num, "field 'myworkItemNum'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.myworkItemIntro = null;
      target.myworkItemDate = null;
      target.myworkItemNum = null;

      this.target = null;
    }
  }
}
