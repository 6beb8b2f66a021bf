/*
 * Binds ShareLayout's five share icons, wires their clicks to ShareLayout.onClick, and undoes both
 * on unbind. bind only builds a ShareLayoutUnbinder; its constructor does the work. For each icon
 * id, the constructor finds the view in the source, casts it into the matching target field and
 * keeps the view in its own field. unbind clears the target fields and the listeners and then
 * drops the target, so a second unbind throws.
 */
package tv.privonex.share.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class ShareLayout$$ViewBinder<T extends ShareLayout> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, final Object source) {
    return new ShareLayout$$ViewBinder.ShareLayoutUnbinder(target, finder, source);
  }

  @SuppressWarnings("unchecked")
  public static class ShareLayoutUnbinder<T extends ShareLayout> implements Unbinder {
    /**
     * Set to null at the end of unbind; a null target marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Each of these view fields keeps one bound icon, so unbind can still remove its click
     * listener after the target's field has been cleared.
     */
    private View view2131624586;

    private View view2131624587;

    private View view2131624588;

    private View view2131624589;

    private View view2131624590;

    protected ShareLayoutUnbinder(final T target, final Finder finder,
        final Object source) {
      this.target = target;

      View view;
      // The description string is what the library puts in its error when the required view is
      // missing. The same find, cast, keep and listen steps repeat for each of the five icons.
      view = finder.findRequiredView(source, R.id.share_wxfriends, "field 'shareWxfriends' and method 'onClick'");
      target.shareWxfriends = (ImageView)finder.castView(view, R.id.share_wxfriends, "field 'shareWxfriends'");
      view2131624586 = view;
      // Taps go through ButterKnife's debouncing listener, which ignores further clicks until the
      // main thread has come round again after the first. Each accepted tap then reaches the
      // target's single onClick, which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.share_wx, "field 'shareWx' and method 'onClick'");
      target.shareWx = (ImageView)finder.castView(view, R.id.share_wx, "field 'shareWx'");
      view2131624587 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.share_weibo, "field 'shareWeibo' and method 'onClick'");
      target.shareWeibo = (ImageView)finder.castView(view, R.id.share_weibo, "field 'shareWeibo'");
      view2131624588 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.share_qq, "field 'shareQq' and method 'onClick'");
      target.shareQq = (ImageView)finder.castView(view, R.id.share_qq, "field 'shareQq'");
      view2131624589 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.share_qqzone, "field 'shareQqzone' and method 'onClick'");
      target.shareQqzone = (ImageView)finder.castView(view, R.id.share_qqzone, "field 'shareQqzone'");
      view2131624590 = view;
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
      if(target == null) throw new IllegalStateException("Bindings already cleared.");
      target.shareWxfriends = null;
      target.shareWx = null;
      target.shareWeibo = null;
      target.shareQq = null;
      target.shareQqzone = null;

      // Listeners are removed from the kept views so those views no longer hold a reference to the
      // target after unbind.
      view2131624586.setOnClickListener(null);
      view2131624586 = null;
      view2131624587.setOnClickListener(null);
      view2131624587 = null;
      view2131624588.setOnClickListener(null);
      view2131624588 = null;
      view2131624589.setOnClickListener(null);
      view2131624589 = null;
      view2131624590.setOnClickListener(null);
      view2131624590 = null;
      this.target = null;
    }
  }
}
