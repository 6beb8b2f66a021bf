/*
 * Looks up the activity's WebView by id and assigns it to onewheelWeb. unbind clears that field
 * and the held target, and a second unbind call throws.
 */
package tv.privonex.personal.ui;

import android.webkit.WebView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class OneWebViewActivity$$ViewBinder<T extends tv.privonex.personal.ui.OneWebViewActivity> implements ViewBinder<T> {
  
  @Override
  public Unbinder bind( final Finder finder,final T target,
                                           Object source) {
    return new OneWebViewUnbinder<>(target,finder,source);
  }

  public static class OneWebViewUnbinder<T extends tv.privonex.personal.ui.OneWebViewActivity> implements Unbinder{

      protected T target;

      protected OneWebViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Throws if the layout has no WebView under this id.
      target.onewheelWeb = finder.findRequiredViewAsType(source,R.id.onewheel_web,"field 'onewheelWeb'",WebView.class);
    }

    @Override
    public void unbind() {
    final T target = this.target;
    // A null target means the bindings were already cleared.
    if(target==null) throw new IllegalStateException("Bindings already cleared.");

      target.onewheelWeb = null;

      this.target = null;


    }
  }
}
