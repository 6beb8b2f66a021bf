/*
 * Binds the splash image and the progress view of a SplashActivity and routes taps on the progress
 * view to its onClick. The constructor looks up both views and installs the listener. unbind
 * clears the fields, removes the listener and forgets the target, after which a further unbind
 * throws.
 */
package tv.privonex.login.ui;

import android.view.View;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;
import tv.privonex.login.widget.TasksCompletedView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SplashUnbinder<>(target, finder, source);
  }

  public static class SplashUnbinder<T extends SplashActivity> implements Unbinder {
    protected T target;

    private View clickView;

    protected SplashUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.checkloginstatusActivityImage = finder.findRequiredViewAsType(source, R.id.checkloginstatus_activity_image, "field 'checkloginstatusActivityImage'", SimpleDraweeView.class);
      // The view is found once and kept in clickView because unbind needs the same view to remove
      // its click listener.
      View view = finder.findRequiredView(source, R.id.tasks_view, "field 'tasksView' and method 'onClick'");
      target.tasksView = (TasksCompletedView) finder.castView(view, R.id.tasks_view, "field 'tasksView'");
      clickView = view;
      // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches onClick
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.checkloginstatusActivityImage = null;
      target.tasksView = null;

      clickView.setOnClickListener(null);
      clickView = null;

      this.target = null;
    }
  }
}
