/*
 * Binds WechartOrAlipayActivity's package container, its two input fields and its buy button from
 * a view source, and unbind nulls those four fields again. bind returns a ViewsUnbinder that looks
 * up each view by ID in its constructor and requires it to exist with the given type. The Unbinder
 * can be used once: a second unbind finds target cleared and throws.
 */
package tv.privonex.money.ui;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class WechartOrAlipayActivity$$ViewBinder<T extends WechartOrAlipayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ViewsUnbinder<>(target, finder, source);
  }

  public static class ViewsUnbinder<T extends WechartOrAlipayActivity> implements Unbinder {
    protected T target;

    protected ViewsUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.wechartoralipayLin = finder.findRequiredViewAsType(source, R.id.wechartoralipay_lin, "field 'wechartoralipayLin'", LinearLayout.class);
      // Both input fields are looked up as EditText, matching the activity's field types, so a
      // layout using another widget type makes this lookup fail.
      target.wechartoralipayNum = finder.findRequiredViewAsType(source, R.id.wechartoralipay_num, "field 'wechartoralipayNum'", EditText.class);
      target.wechartoralipayMoney = finder.findRequiredViewAsType(source, R.id.wechartoralipay_money, "field 'wechartoralipayMoney'", EditText.class);
      target.wechartoralipayGo = finder.findRequiredViewAsType(source, R.id.wechartoralipay_go, "field 'wechartoralipayGo'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.wechartoralipayLin = null;
      target.wechartoralipayNum = null;
      target.wechartoralipayMoney = null;
      target.wechartoralipayGo = null;

      this.target = null;
    }
  }
}
