/*
 * Binds a SignInDialog's buttons, rows and images from its inflated views and wires three of them
 * to the dialog's onClick. It keeps the clickable views so that unbind can detach their listeners
 * as well as clear every field.
 */
package tv.privonex.home.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class SignInDialog$$ViewBinder<T extends SignInDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) { 
    return new SignInDialogBinder<>(target, finder, source);
  }

  public static class SignInDialogBinder<T extends SignInDialog> implements Unbinder { 
    protected T target;

    /**
     * Clickable views kept so that unbind can remove their listeners.
     */
    private View systemButtonView;

    private View signinColseView;

    private View signinGuizeView;

    /**
     * target is final so that the anonymous listeners can call back into it.
     */
    protected SignInDialogBinder(final T target, Finder finder, Object source) {
      this.target = target;
      View view;
      // The description string appears in the error thrown when the view is missing.
      view = finder.findRequiredView(source, R.id.system_button, "field 'systemButton' and method 'onClick'");
      target.systemButton = (Button) finder.castView(view, R.id.system_button, "field 'systemButton'");
      systemButtonView = view;
      // DebouncingOnClickListener drops a click that arrives while another one is still being
      // handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.signinLin1 = finder.findRequiredViewAsType(source, R.id.signin_lin1, "field 'signinLin1'", LinearLayout.class);
      target.signinLin2 = finder.findRequiredViewAsType(source, R.id.signin_lin2, "field 'signinLin2'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.signin_colse, "field 'signinColse' and method 'onClick'");
      target.signinColse = (ImageView) finder.castView(view, R.id.signin_colse, "field 'signinColse'");
      signinColseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.signinImgBig = finder.findRequiredViewAsType(source, R.id.signin_img_big, "field 'signinImgBig'", SimpleDraweeView.class);
      target.signinImg1 = finder.findRequiredViewAsType(source, R.id.signin_img1, "field 'signinImg1'", SimpleDraweeView.class);
      target.signinImg2 = finder.findRequiredViewAsType(source, R.id.signin_img2, "field 'signinImg2'", SimpleDraweeView.class);
      target.signinImg3 = finder.findRequiredViewAsType(source, R.id.signin_img3, "field 'signinImg3'", SimpleDraweeView.class);
      target.signinImg4 = finder.findRequiredViewAsType(source, R.id.signin_img4, "field 'signinImg4'", SimpleDraweeView.class);
      target.signinImg5 = finder.findRequiredViewAsType(source, R.id.signin_img5, "field 'signinImg5'", SimpleDraweeView.class);
      target.signinImg6 = finder.findRequiredViewAsType(source, R.id.signin_img6, "field 'signinImg6'", SimpleDraweeView.class);
      target.signinImg7 = finder.findRequiredViewAsType(source, R.id.signin_img7, "field 'signinImg7'", SimpleDraweeView.class);
      // The third of the three clickable views; all of them route to the same target.onClick,
      // which tells them apart by view id.
      view = finder.findRequiredView(source, R.id.signin_guize, "field 'signinGuize' and method 'onClick'");
      target.signinGuize = (TextView) finder.castView(view, R.id.signin_guize, "field 'signinGuize'");
      signinGuizeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind again throws, since target was set to null the first time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.systemButton = null;
      target.signinLin1 = null;
      target.signinLin2 = null;
      target.signinColse = null;
      target.signinImgBig = null;
      target.signinImg1 = null;
      target.signinImg2 = null;
      target.signinImg3 = null;
      target.signinImg4 = null;
      target.signinImg5 = null;
      target.signinImg6 = null;
      target.signinImg7 = null;
      target.signinGuize = null;

      // Listeners are detached before the views are dropped, so no later click calls back into an
      // unbound dialog.
      systemButtonView.setOnClickListener(null);
      systemButtonView = null;
      signinColseView.setOnClickListener(null);
      signinColseView = null;
      signinGuizeView.setOnClickListener(null);
      signinGuizeView = null;

      this.target = null;
    }
  }
}
