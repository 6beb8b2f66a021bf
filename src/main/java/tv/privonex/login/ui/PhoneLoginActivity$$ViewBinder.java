/*
 * Fills the four view fields of a PhoneLoginActivity from its layout and clears them again. bind
 * returns a PhoneLoginUnbinder whose constructor runs every lookup, so the fields are set as soon
 * as bind returns. unbind nulls the same fields and drops the target, so a second unbind throws.
 */
package tv.privonex.login.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PhoneLoginActivity$$ViewBinder<T extends PhoneLoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PhoneLoginUnbinder<>(target, finder, source);
  }

  public static class PhoneLoginUnbinder<T extends PhoneLoginActivity> implements Unbinder {
    protected T target;

    protected PhoneLoginUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent or the view has another class. The
      // quoted text names the field in that error.
      target.phoneloginPhone = finder.findRequiredViewAsType(source, R.id.phonelogin_phone, "field 'phoneloginPhone'", EditText.class);
      target.phoneloginPassword = finder.findRequiredViewAsType(source, R.id.phonelogin_password, "field 'phoneloginPassword'", EditText.class);
      target.phoneloginForgot = finder.findRequiredViewAsType(source, R.id.phonelogin_forgot, "field 'phoneloginForgot'", TextView.class);
      target.systemButton = finder.findRequiredViewAsType(source, R.id.system_button, "field 'systemButton'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.phoneloginPhone = null;
      target.phoneloginPassword = null;
      target.phoneloginForgot = null;
      target.systemButton = null;

      this.target = null;
    }
  }
}
