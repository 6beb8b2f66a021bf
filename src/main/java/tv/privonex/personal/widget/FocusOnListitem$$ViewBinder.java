package tv.privonex.personal.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;
import unnamed.ViewFinder;

/**
 * Binds the six views of FocusOnListitem and routes clicks on focuson_check to onClick(View),
 * which opens the confirmation dialog.
 */
public class FocusOnListitem$$ViewBinder<T extends FocusOnListitem> implements ViewBinder<T> {
  @Override public Unbinder bind(ViewFinder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends FocusOnListitem> implements Unbinder {
    private View clickView;

    protected T target;

    protected Binding(final T target, ViewFinder finder, Object source) {
      this.target = target;

      target.focusonHead = finder.find(source, R.id.focuson_head, "field 'focusonHead'", SimpleDraweeView.class);
      target.focusonNickname = finder.find(source, R.id.focuson_nickname, "field 'focusonNickname'", TextView.class);
      target.focusonSignature = finder.find(source, R.id.focuson_signature, "field 'focusonSignature'", TextView.class);
      // The clickable view is kept separately so that unbind can remove its listener.
      clickView = finder.findView(source, R.id.focuson_check, "field 'focusonCheck' and method 'onClick'");
      target.focusonCheck = (ImageView) finder.castView(clickView, R.id.focuson_check, "field 'focusonCheck'");
      clickView.setOnClickListener(new ClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.focusonLin = finder.find(source, R.id.focuson_lin, "field 'focusonLin'", LinearLayout.class);
      target.focusonHeadVip = finder.find(source, R.id.focuson_head_vip, "field 'focusonHeadVip'", ImageView.class);
    }

    /**
     * Nulls all bound fields and removes the click listener. A second call throws
     * IllegalStateException because target is already null.
     */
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
