/*
 * Copies the four views of the profile-entry screen into the fields of an InputInformationActivity
 * and clears them again. bind builds a Holder, whose constructor looks up each view by id with
 * findRequiredViewAsType, which requires the view to exist and have the given type. The Holder
 * keeps the target until unbind nulls the four fields and then its own reference.
 */
package tv.privonex.login.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class InputInformationActivity$$ViewBinder<T extends InputInformationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InputInformationActivity$$ViewBinder.Holder<>(target, finder, source );
  }

  public static class Holder<T extends InputInformationActivity> implements Unbinder {
    protected T target;

    protected Holder(final T target, Finder finder, Object source) {
      this.target = target;

      target.inputinformationImage = finder.findRequiredViewAsType(source, R.id.inputinformation_image, "field 'inputinformationImage'", SimpleDraweeView.class);
      target.inputinformationNickname = finder.findRequiredViewAsType(source, R.id.inputinformation_nickname, "field 'inputinformationNickname'", EditText.class);
      target.inputinformationSex = finder.findRequiredViewAsType(source, R.id.inputinformation_sex, "field 'inputinformationSex'", TextView.class);
      target.systemButton = finder.findRequiredViewAsType(source, R.id.system_button, "field 'systemButton'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.inputinformationImage = null;
      target.inputinformationNickname = null;
      target.inputinformationSex = null;
      target.systemButton = null;

      // Dropping the target last is what makes any later unbind hit the check above.
      this.target = null;
    }
  }
}
