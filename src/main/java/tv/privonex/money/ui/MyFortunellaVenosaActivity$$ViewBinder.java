/*
 * Binds MyFortunellaVenosaActivity's balance text and exchange-list container from a view source,
 * and unbind nulls both fields again. bind returns a ViewsUnbinder that does the lookups in its
 * constructor and requires each view to exist with the given type. A second unbind throws, because
 * the stored target is already cleared.
 */
package tv.privonex.money.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class MyFortunellaVenosaActivity$$ViewBinder<T extends MyFortunellaVenosaActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ViewsUnbinder<>(target, finder, source);
  }

  public static class ViewsUnbinder<T extends MyFortunellaVenosaActivity> implements Unbinder {
    protected T target;

    protected ViewsUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.myfortunellavenosaMoney = finder.findRequiredViewAsType(source, R.id.myfortunellavenosa_money, "field 'myfortunellavenosaMoney'", TextView.class);
      target.myfortunellavenosaLin = finder.findRequiredViewAsType(source, R.id.myfortunellavenosa_lin, "field 'myfortunellavenosaLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so the second call fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.myfortunellavenosaMoney = null;
      target.myfortunellavenosaLin = null;

      this.target = null;
    }
  }
}
