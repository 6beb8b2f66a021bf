/*
 * Fills the five view fields of a PhoneRegisteredActivity from its layout and clears them again.
 * The PhoneRegisteredUnbinder constructor runs every lookup, so the fields are set when bind
 * returns. unbind nulls each field and forgets the target, so a second call throws
 * IllegalStateException.
 */
package tv.privonex.login.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PhoneRegisteredActivity$$ViewBinder<T extends PhoneRegisteredActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PhoneRegisteredUnbinder<>(target, finder, source);
  }

  public static class PhoneRegisteredUnbinder<T extends PhoneRegisteredActivity> implements Unbinder {
    protected T target;

    protected PhoneRegisteredUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.phoneregisteredPhone = finder.findRequiredViewAsType(source, R.id.phoneregistered_phone, "field 'phoneregisteredPhone'", EditText.class);
      // The verification-code view is bound as a plain TextView, not an EditText. The activity
      // passes it to the presenter's code request and never reads input from it.
      target.phoneregisteredCode = finder.findRequiredViewAsType(source, R.id.phoneregistered_code, "field 'phoneregisteredCode'", TextView.class);
      target.phoneregisteredInputCode = finder.findRequiredViewAsType(source, R.id.phoneregistered_input_code, "field 'phoneregisteredInputCode'", EditText.class);
      target.phoneregisteredPassword = finder.findRequiredViewAsType(source, R.id.phoneregistered_password, "field 'phoneregisteredPassword'", EditText.class);
      target.systemButton = finder.findRequiredViewAsType(source, R.id.system_button, "field 'systemButton'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.phoneregisteredPhone = null;
      target.phoneregisteredCode = null;
      target.phoneregisteredInputCode = null;
      target.phoneregisteredPassword = null;
      target.systemButton = null;

      // Dropping the target is what makes a repeated unbind fail the check above.
      this.target = null;
    }
  }
}
