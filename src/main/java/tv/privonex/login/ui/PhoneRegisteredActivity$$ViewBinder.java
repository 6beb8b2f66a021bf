package tv.privonex.login.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import unnamed.jy;
import unnamed.jz;

public class PhoneRegisteredActivity$$ViewBinder<T extends PhoneRegisteredActivity> implements jz<T> {
  @Override
  public Unbinder a(jy finder, T target, Object source) {
    return new PhoneRegisteredUnbinder<>(target, finder, source);
  }

  public static class PhoneRegisteredUnbinder<T extends PhoneRegisteredActivity> implements Unbinder {
    protected T target;

    protected PhoneRegisteredUnbinder(T target, jy finder, Object source) {
      this.target = target;

      target.phoneregisteredPhone = finder.a(source, R.id.phoneregistered_phone, "field 'phoneregisteredPhone'", EditText.class);
      target.phoneregisteredCode = finder.a(source, R.id.phoneregistered_code, "field 'phoneregisteredCode'", TextView.class);
      target.phoneregisteredInputCode = finder.a(source, R.id.phoneregistered_input_code, "field 'phoneregisteredInputCode'", EditText.class);
      target.phoneregisteredPassword = finder.a(source, R.id.phoneregistered_password, "field 'phoneregisteredPassword'", EditText.class);
      target.systemButton = finder.a(source, R.id.system_button, "field 'systemButton'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind works once. A second call throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this, any code reaching these fields gets null. Do not touch the views once unbound.
      target.phoneregisteredPhone = null;
      target.phoneregisteredCode = null;
      target.phoneregisteredInputCode = null;
      target.phoneregisteredPassword = null;
      target.systemButton = null;

      this.target = null;
    }
  }
}
