/*
 * Binds the six layout views that ProfileFragment uses into its fields and clears them again on
 * unbind. bind creates a ProfileBinding whose constructor looks up each view by id and type
 * through the Finder. No click listeners are attached here; the fragment wires its own. unbind
 * works once per binding, and the null-target check makes a second call throw.
 */
package tv.privonex.personal.ui;

import android.widget.LinearLayout;

import butterknife.Unbinder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class  ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ProfileBinding<>(target, finder, source);
  }

  public static class ProfileBinding<T extends ProfileFragment> implements Unbinder {
    protected T target;

    protected ProfileBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.mypersonalGuardianLinadd = finder.findRequiredViewAsType(source, R.id.mypersonal_guardian_linadd, "field 'mypersonalGuardianLinadd'",
          LinearLayout.class);
      target.mypersonalGuardianLin = finder.findRequiredViewAsType(source, R.id.mypersonal_guardian_lin, "field 'mypersonalGuardianLin'",
          LinearLayout.class);
      target.mypersonalLin1 = finder.findRequiredViewAsType(source, R.id.mypersonal_lin1, "field 'mypersonalLin1'", LinearLayout.class);
      target.mypersonalLin2 = finder.findRequiredViewAsType(source, R.id.mypersonal_lin2, "field 'mypersonalLin2'", LinearLayout.class);
      // The pull-to-refresh layout is stored as ptrFrame, and the fragment configures it in
      // setupRefreshHeader.
      target.ptrFrame = finder.findRequiredViewAsType(source, R.id.mypersonal_guardian_refresh, "field 'ptrFrame'", PtrFrameLayout.class);
      target.mypersonalLinHead = finder.findRequiredViewAsType(source, R.id.mypersonal_lin_head, "field 'mypersonalLinHead'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against a second unbind; target is nulled last, below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mypersonalGuardianLinadd = null;
      target.mypersonalGuardianLin = null;
      target.mypersonalLin1 = null;
      target.mypersonalLin2 = null;
      target.ptrFrame = null;
      target.mypersonalLinHead = null;

      this.target = null;
    }
  }
}
