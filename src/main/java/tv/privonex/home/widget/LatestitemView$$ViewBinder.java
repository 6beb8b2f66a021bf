/*
 * Binds LatestitemView's cover image, nickname, viewer count and live-tag views. bind returns an
 * unbinder that fetches each required view by id with a type check and assigns it to the target.
 * unbind nulls the four fields and the target, so a repeated unbind throws IllegalStateException.
 */
package tv.privonex.home.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class LatestitemView$$ViewBinder<T extends LatestitemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new LatestitemViewUnbinder<>(target, finder, source);
  }

  public static class LatestitemViewUnbinder<T extends LatestitemView> implements Unbinder {
    protected T target;

    /**
     * The cover is looked up as a SimpleDraweeView and the tag as an ImageView. A view of any
     * other type under those ids fails the typed lookup.
     */
    protected LatestitemViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.LatestItemImage = finder.findRequiredViewAsType(source, R.id.Latest_item_image, "field 'LatestItemImage'", SimpleDraweeView.class);
      target.LatestItemName = finder.findRequiredViewAsType(source, R.id.Latest_item_name, "field 'LatestItemName'", TextView.class);
      target.LatestItemNum = finder.findRequiredViewAsType(source, R.id.Latest_item_num, "field 'LatestItemNum'", TextView.class);
      target.LatestIv = finder.findRequiredViewAsType(source, R.id.Latest_iv, "field 'LatestIv'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.LatestItemImage = null;
      target.LatestItemName = null;
      target.LatestItemNum = null;
      target.LatestIv = null;

      this.target = null;
    }
  }
}
