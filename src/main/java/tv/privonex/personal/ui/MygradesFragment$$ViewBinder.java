/*
 * Looks up the ten views of MygradesFragment in a source view through ButterKnife's Finder and
 * assigns them to the fragment's fields. bind does this by constructing the unbinder. unbind sets
 * every one of those fields back to null. No click listeners are attached here, so the unbinder
 * holds only the target. A second unbind call throws.
 */
package tv.privonex.personal.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;
import tv.privonex.base.view.HeaderView;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class MygradesFragment$$ViewBinder<T extends tv.privonex.personal.ui.MygradesFragment> implements ViewBinder<T> {
  
  @Override
  public Unbinder bind( final Finder finder,final T target,
                                           Object source) {
    return new MygradesViewUnbinder<>(target,finder,source);
  }

  public static class MygradesViewUnbinder<T extends tv.privonex.personal.ui.MygradesFragment> implements Unbinder{

      protected T target;

      /**
       * Every lookup below runs once, at construction. The fragment's fields are usable as soon as
       * bind returns.
       */
      protected MygradesViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the layout lacks this id or the view is of another type.
      // The quoted text names the field in that error.
      target.mygradesBac = finder.findRequiredViewAsType(source,R.id.mygrades_bac,"field 'mygradesBac'",SimpleDraweeView.class);

      target.mygradesHeader = finder.findRequiredViewAsType(source,R.id.mygrades_header,"field 'mygradesHeader'",SimpleDraweeView.class);

      target.mygradesLevelImage = finder.findRequiredViewAsType(source,R.id.mygrades_level_image,"field 'mygradesLevelImage'",ImageView.class);

      target.mygradesLevelText = finder.findRequiredViewAsType(source,R.id.mygrades_level_text,"field 'mygradesLevelText'",TextView.class);

      target.mygradesExperience = finder.findRequiredViewAsType(source,R.id.mygrades_experience,"field 'mygradesExperience'",TextView.class);

      target.mygradesDistance = finder.findRequiredViewAsType(source,R.id.mygrades_distance,"field 'mygradesDistance'",TextView.class);

      // The two LinearLayout containers bound here receive rows that populateViews creates at
      // runtime.
      target.mygradesInterests = finder.findRequiredViewAsType(source,R.id.mygrades_interests,"field 'mygradesInterests'",LinearLayout.class);

      target.mygradesUpgrade = finder.findRequiredViewAsType(source,R.id.mygrades_upgrade,"field 'mygradesUpgrade'",LinearLayout.class);

      target.mygradesTitle = finder.findRequiredViewAsType(source,R.id.mygrades_title,"field 'mygradesTitle'",HeaderView.class);

      target.mygradesDistanceLin = finder.findRequiredViewAsType(source,R.id.mygrades_distance_lin,"field 'mygradesDistanceLin'",LinearLayout.class);
    }

    @Override
    public void unbind() {
    final T target = this.target;
    // A null target means unbind already ran, since it clears target as its final step.
    if(target==null) throw new IllegalStateException("Bindings already cleared.");

      target.mygradesBac = null;

      target.mygradesHeader = null;

      target.mygradesLevelImage = null;

      target.mygradesLevelText = null;

      target.mygradesExperience = null;

      target.mygradesDistance = null;

      target.mygradesInterests = null;

      target.mygradesUpgrade = null;

      target.mygradesTitle = null;

      target.mygradesDistanceLin = null;

      // Clearing the target last makes any repeated unbind fail at the check above.
      this.target = null;


    }
  }
}
