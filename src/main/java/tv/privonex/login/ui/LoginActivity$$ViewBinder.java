/*
 * Copies the terms text view and the two bottom layouts of the login screen into a LoginActivity's
 * fields. It requires each id to be present with the given type. unbind clears the fields and then
 * the holder's target.
 */
package tv.privonex.login.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new LoginActivity$$ViewBinder.Holder<>(target, finder, source );
  }

  public static class Holder<T extends LoginActivity> implements Unbinder {
    protected T target;

    protected Holder(final T target, Finder finder, Object source) {
      this.target = target;

      target.loginActivityTerms = finder.findRequiredViewAsType(source, R.id.login_activity_terms, "field 'loginActivityTerms'", TextView.class);
      target.loginBottom1 = finder.findRequiredViewAsType(source, R.id.login_bottom_1, "field 'loginBottom1'", LinearLayout.class);
      target.loginBottom2 = finder.findRequiredViewAsType(source, R.id.login_bottom_2, "field 'loginBottom2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.loginActivityTerms = null;
      target.loginBottom1 = null;
      target.loginBottom2 = null;

      // Cleared after the fields, so the check above catches any repeat call.
      this.target = null;
    }
  }
}
