/*
 * Fills and clears the avatar image and name text fields of a SameCityLiveHeadItem, in the form of
 * a ButterKnife view binder.
 */
package tv.privonex.home.widget;

import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class SameCityLiveHeadItem$$ViewBinder<T extends SameCityLiveHeadItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) { 
    return new SameCityLiveHeadItemBinder<>(target, finder, source);
  }

  public static class SameCityLiveHeadItemBinder<T extends SameCityLiveHeadItem> implements Unbinder { 
    protected T target;

    protected SameCityLiveHeadItemBinder(T target, Finder finder, Object source) {
      this.target = target;
      // Required lookups: each throws if its view is missing or of another type.
      target.samecityliveheadItemImage = finder.findRequiredViewAsType(source, R.id.samecitylivehead_item_image, "field 'samecityliveheadItemImage'", SimpleDraweeView.class);
      target.samecityliveheadItemText = finder.findRequiredViewAsType(source, R.id.samecitylivehead_item_text, "field 'samecityliveheadItemText'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind again throws, since target was set to null the first time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.samecityliveheadItemImage = null;
      target.samecityliveheadItemText = null;

      this.target = null;
    }
  }
}
