/*
 * Binds the views of a PlayEndFragment's layout to its fields and sends clicks on three of them
 * (end_bg, start_back, delete_replay) to the fragment's onClick. bind builds a Binding, whose
 * constructor does every lookup at once. Binding keeps the target and the three clickable views so
 * that unbind can later null the fragment's fields and detach the listeners. unbind works once: a
 * second call throws.
 */
package tv.privonex.live.play.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PlayEndFragment$$ViewBinder<T extends PlayEndFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends PlayEndFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener from this view; the same goes for the two
     * view fields below.
     */
    private View endBgView;

    private View startBackView;

    private View deleteReplayView;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails with an exception if the id is missing from source, so the
      // layout must contain every id bound here. The quoted text names the field in that error.
      target.shareText = finder.findRequiredViewAsType(source, R.id.share_text, "field 'shareText'", TextView.class);
      View view;
      // The view is fetched first and cast afterwards because it serves both as a field and as a
      // click source.
      view = finder.findRequiredView(source, R.id.end_bg, "field 'endBg' and method 'onClick'");
      target.endBg = (SimpleDraweeView) finder.castView(view, R.id.end_bg, "field 'endBg'");
      endBgView = view;
      // The debouncing listener drops repeat clicks that arrive in quick succession. The anonymous
      // class captures target, so it keeps the fragment reachable until unbind removes it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
      target.likeNumber = finder.findRequiredViewAsType(source, R.id.like_number, "field 'likeNumber'", TextView.class);
      target.shareLayout = finder.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
      target.titleText = finder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
      target.audienceNum = finder.findRequiredViewAsType(source, R.id.audience_number, "field 'audienceNum'", TextView.class);
      target.coinsNum = finder.findRequiredViewAsType(source, R.id.goldcoins_number, "field 'coinsNum'", TextView.class);
      // Same pattern as end_bg: assign the field, remember the view, then attach a debounced click
      // that goes to the one shared onClick.
      view = finder.findRequiredView(source, R.id.start_back, "field 'startBack' and method 'onClick'");
      target.startBack = (TextView) finder.castView(view, R.id.start_back, "field 'startBack'");
      startBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.delete_replay, "field 'deleteReplayVideo' and method 'onClick'");
      target.deleteReplayVideo = (TextView) finder.castView(view, R.id.delete_replay, "field 'deleteReplayVideo'");
      deleteReplayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of
      // dereferencing the cleared view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.shareText = null;
      target.endBg = null;
      target.likeNumber = null;
      target.shareLayout = null;
      target.titleText = null;
      target.audienceNum = null;
      target.coinsNum = null;
      target.startBack = null;
      target.deleteReplayVideo = null;

      // Removing the listeners drops their captured reference to target, so the views no longer
      // hold the fragment.
      endBgView.setOnClickListener(null);
      endBgView = null;
      startBackView.setOnClickListener(null);
      startBackView = null;
      deleteReplayView.setOnClickListener(null);
      deleteReplayView = null;

      // Cleared last so that the check at the top fires on any later call.
      this.target = null;
    }
  }
}
