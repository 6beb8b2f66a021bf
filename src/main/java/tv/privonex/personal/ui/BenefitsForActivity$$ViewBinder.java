/*
 * Connects a BenefitsForActivity to its layout: bind returns a Binding that fills the activity's
 * benefitsforText field from the layout and sends debounced clicks on that view to onClick, and
 * unbind later undoes both.
 */
package tv.privonex.personal.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class BenefitsForActivity$$ViewBinder<T extends BenefitsForActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<T>(target, finder, source);
  }

  public static class Binding<T extends BenefitsForActivity> implements Unbinder {
    protected T target;

    private View viewBenefitsforText;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.benefitsfor_text, "field 'benefitsforText' and method 'onClick'");
      target.benefitsforText = (TextView) finder.castView(view, R.id.benefitsfor_text, "field 'benefitsforText'");
      // Kept separately so that unbind can still remove the click listener after the activity's
      // field has been nulled.
      viewBenefitsforText = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a finished unbind, so a second call throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.benefitsforText = null;

      viewBenefitsforText.setOnClickListener(null);
      viewBenefitsforText = null;

      this.target = null;
    }
  }
}
