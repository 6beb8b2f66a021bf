/*
 * Wires a DetailsHeadItemTwo to the views in its inflated layout and later detaches them. bind
 * creates a Binding, whose constructor looks up four LinearLayouts by id, stores them in the
 * target's fields, and sends clicks on the personal_head_center_lin view to the target's
 * no-argument onClick. unbind undoes each of those steps. A Binding can be used only once: after
 * unbind it holds no target, and a second unbind throws IllegalStateException.
 */
package tv.privonex.personal.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class DetailsHeadItemTwo$$ViewBinder<T extends DetailsHeadItemTwo> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends DetailsHeadItemTwo> implements Unbinder {
    /**
     * Kept so that unbind can remove the listener from the same view it was attached to.
     */
    private View clickView;

    protected T target;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      target.personalHeadCenterHead = finder.findRequiredViewAsType(source, R.id.personal_head_center_head, "field 'personalHeadCenterHead'", LinearLayout.class);
      target.personalHeadCenterLinadd = finder.findRequiredViewAsType(source, R.id.personal_head_center_linadd, "field 'personalHeadCenterLinadd'", LinearLayout.class);
      // One view serves as both a field and the click source, so it is looked up once and then
      // cast, rather than looked up twice.
      clickView = finder.findRequiredView(source, R.id.personal_head_center_lin, "field 'personalHeadCenterLin' and method 'onClick'");
      target.personalHeadCenterLin = (LinearLayout) finder.castView(clickView, R.id.personal_head_center_lin, "field 'personalHeadCenterLin'");
      clickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick();
        }
      });
      target.personalHeadCenterLin1 = finder.findRequiredViewAsType(source, R.id.personal_head_center_lin1, "field 'personalHeadCenterLin1'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.personalHeadCenterHead = null;
      target.personalHeadCenterLinadd = null;
      target.personalHeadCenterLin = null;
      target.personalHeadCenterLin1 = null;

      clickView.setOnClickListener(null);
      clickView = null;
      this.target = null;
    }
  }
}
