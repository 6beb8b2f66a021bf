/*
 * Binds the three LinearLayout containers of the settings screen into a SetActivity's fields and
 * nulls them again on unbind. No click listeners are attached here, so unbind only clears the
 * fields and the target. The null target makes a second unbind throw.
 */
package tv.privonex.personal.ui;

import android.widget.LinearLayout;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SetActivity$$ViewBinder<T extends tv.privonex.personal.ui.SetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SetUnbinder<>(target, finder, source);
  }

  public static class SetUnbinder<T extends tv.privonex.personal.ui.SetActivity> implements Unbinder {
    protected T target;

    protected SetUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails at bind time if the layout lacks the id, and the message names the
      // field.
      target.setPersonalsettings = finder.findRequiredViewAsType(source, R.id.set_personalsettings, "field 'setPersonalsettings'", LinearLayout.class);
      target.setSystemsettings = finder.findRequiredViewAsType(source, R.id.set_systemsettings, "field 'setSystemsettings'", LinearLayout.class);
      target.setOutLin = finder.findRequiredViewAsType(source, R.id.set_out_lin, "field 'setOutLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.setPersonalsettings = null;
      target.setSystemsettings = null;
      target.setOutLin = null;

      this.target = null;
    }
  }
}
