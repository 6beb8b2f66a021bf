package tv.privonex.money.ui;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import unnamed.ViewBinder;
import unnamed.ViewFinder;

/**
 * Binds MyCoinsActivity's annotated view fields, using finder to look each view up in source.
 */
public class MyCoinsActivity$$ViewBinder<T extends MyCoinsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(ViewFinder finder, final T target, Object source) {
    return new ViewsUnbinder<>(target, finder, source);
  }

  public static class ViewsUnbinder<T extends MyCoinsActivity> implements Unbinder {
    protected T target;

    protected ViewsUnbinder(T target, ViewFinder finder, Object source) {
      this.target = target;

      // findRequiredView fails with the quoted field description if the id is not found. The
      // required order is bind first, then use the fields.
      target.mycoinsMoney = finder.findRequiredView(source, R.id.mycoins_money, "field 'mycoinsMoney'", TextView.class);
      target.mycoinsLin = finder.findRequiredView(source, R.id.mycoins_lin, "field 'mycoinsLin'", LinearLayout.class);
      target.systemWechat = finder.findRequiredView(source, R.id.mycoins_wechat, "field 'systemWechat'", TextView.class);
      target.mycoinsPay = finder.findRequiredView(source, R.id.mycoins_pay, "field 'mycoinsPay'", TextView.class);
      target.mycoinsNumText = finder.findRequiredView(source, R.id.mycoins_num_text, "field 'mycoinsNumText'", TextView.class);
      target.mycoinsMoneyText = finder.findRequiredView(source, R.id.mycoins_money_text, "field 'mycoinsMoneyText'", EditText.class);
      target.loadingLayout = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
      target.loadingImage = finder.findRequiredView(source, R.id.wait_image, "field 'loadingImage'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice is rejected. The first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this, any activity code touching these fields sees null.
      target.mycoinsMoney = null;
      target.mycoinsLin = null;
      target.systemWechat = null;
      target.mycoinsPay = null;
      target.mycoinsNumText = null;
      target.mycoinsMoneyText = null;
      target.loadingLayout = null;
      target.loadingImage = null;

      this.target = null;
    }
  }
}
