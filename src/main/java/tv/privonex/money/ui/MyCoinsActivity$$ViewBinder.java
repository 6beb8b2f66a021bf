/*
 * Binds the eight widget fields of MyCoinsActivity from a view source and clears them again. bind
 * creates a ViewsUnbinder, whose constructor looks up each required view by resource ID and casts
 * it to the field's type. The returned Unbinder later nulls those same fields. The two steps pair
 * one to one: unbind can succeed once per bind, since a second call finds target already null and
 * throws.
 */
package tv.privonex.money.ui;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class MyCoinsActivity$$ViewBinder<T extends MyCoinsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ViewsUnbinder<>(target, finder, source);
  }

  public static class ViewsUnbinder<T extends MyCoinsActivity> implements Unbinder {
    protected T target;

    protected ViewsUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType gets the field name as its description, so a missing or wrongly
      // typed view is reported under that name rather than left as a null field.
      target.mycoinsMoney = finder.findRequiredViewAsType(source, R.id.mycoins_money, "field 'mycoinsMoney'", TextView.class);
      target.mycoinsLin = finder.findRequiredViewAsType(source, R.id.mycoins_lin, "field 'mycoinsLin'", LinearLayout.class);
      // The field systemWechat takes the view with ID mycoins_wechat; the names differ, so
      // renaming either one means editing this line and the matching null-out in unbind.
      target.systemWechat = finder.findRequiredViewAsType(source, R.id.mycoins_wechat, "field 'systemWechat'", TextView.class);
      target.mycoinsPay = finder.findRequiredViewAsType(source, R.id.mycoins_pay, "field 'mycoinsPay'", TextView.class);
      target.mycoinsNumText = finder.findRequiredViewAsType(source, R.id.mycoins_num_text, "field 'mycoinsNumText'", TextView.class);
      target.mycoinsMoneyText = finder.findRequiredViewAsType(source, R.id.mycoins_money_text, "field 'mycoinsMoneyText'", EditText.class);
      target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
      target.loadingImage = finder.findRequiredViewAsType(source, R.id.wait_image, "field 'loadingImage'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an unbinder that has already run, so a repeated unbind fails loudly
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mycoinsMoney = null;
      target.mycoinsLin = null;
      target.systemWechat = null;
      target.mycoinsPay = null;
      target.mycoinsNumText = null;
      target.mycoinsMoneyText = null;
      target.loadingLayout = null;
      target.loadingImage = null;

      // Dropping the reference lets the activity go and arms the check above for any later call.
      this.target = null;
    }
  }
}
