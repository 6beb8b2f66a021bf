/*
 * When bind runs, wires EditDataActivity's four layout fields. The head image and the content and
 * signature containers are looked up as required views of their declared types. The head row is
 * also cast to LinearLayout and given a debounced listener that calls onClick with the tapped
 * view. unbind nulls all four fields, removes that one listener and clears the target, and it
 * throws if the target was already cleared.
 */
package tv.privonex.personal.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class EditDataActivity$$ViewBinder<T extends EditDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<T>(target, finder, source);
  }

  public static class Binding<T extends EditDataActivity> implements Unbinder {
    protected T target;

    private View viewEditdataHead;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      target.editdataHeadImage = finder.findRequiredViewAsType(source, R.id.editdata_head_image, "field 'editdataHeadImage'", SimpleDraweeView.class);
      View view;
      view = finder.findRequiredView(source, R.id.editdata_head, "field 'editdataHead' and method 'onClick'");
      target.editdataHead = (LinearLayout) finder.castView(view, R.id.editdata_head, "field 'editdataHead'");
      // The head row is kept here because unbind needs it to detach the listener after
      // target.editdataHead has been nulled.
      viewEditdataHead = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Passing v lets the switch on view id in onClick pick out the head row.
          target.onClick(v);
        }
      });
      target.editdataContextLin = finder.findRequiredViewAsType(source, R.id.editdata_context_Lin, "field 'editdataContextLin'", LinearLayout.class);
      target.editdataSignature = finder.findRequiredViewAsType(source, R.id.editdata_signature, "field 'editdataSignature'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editdataHeadImage = null;
      target.editdataHead = null;
      target.editdataContextLin = null;
      target.editdataSignature = null;

      viewEditdataHead.setOnClickListener(null);
      viewEditdataHead = null;

      this.target = null;
    }
  }
}
