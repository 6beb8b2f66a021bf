/*
 * Connects a FocusOnListitem to the six views of its layout and later disconnects them. The
 * Binding constructor looks up each view by id, failing at once if one is missing or of the wrong
 * type, and stores it in the target's field. It routes debounced clicks on focuson_check to
 * target.onClick with the clicked view. unbind clears the fields, the listener and then the
 * target, after which another unbind throws IllegalStateException.
 */
package tv.privonex.personal.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class FocusOnListitem$$ViewBinder<T extends FocusOnListitem> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends FocusOnListitem> implements Unbinder {
    /**
     * Kept only so that unbind can remove the listener from the focuson_check view.
     */
    private View clickView;

    protected T target;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      target.focusonHead = finder.findRequiredViewAsType(source, R.id.focuson_head, "field 'focusonHead'", SimpleDraweeView.class);
      target.focusonNickname = finder.findRequiredViewAsType(source, R.id.focuson_nickname, "field 'focusonNickname'", TextView.class);
      target.focusonSignature = finder.findRequiredViewAsType(source, R.id.focuson_signature, "field 'focusonSignature'", TextView.class);
      clickView = finder.findRequiredView(source, R.id.focuson_check, "field 'focusonCheck' and method 'onClick'");
      target.focusonCheck = (ImageView) finder.castView(clickView, R.id.focuson_check, "field 'focusonCheck'");
      // Rapid repeat taps are ignored, so a double tap reaches onClick, and therefore opens the
      // confirmation dialog, only once.
      clickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.focusonLin = finder.findRequiredViewAsType(source, R.id.focuson_lin, "field 'focusonLin'", LinearLayout.class);
      target.focusonHeadVip = finder.findRequiredViewAsType(source, R.id.focuson_head_vip, "field 'focusonHeadVip'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.focusonHead = null;
      target.focusonNickname = null;
      target.focusonSignature = null;
      target.focusonCheck = null;
      target.focusonLin = null;
      target.focusonHeadVip = null;

      clickView.setOnClickListener(null);
      clickView = null;
      this.target = null;
    }
  }
}
