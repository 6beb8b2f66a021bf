/*
 * Looks up the views of MyWorkFragment in a source view through ButterKnife's Finder and stores
 * them in the fragment's fields. It also routes clicks on the new and hot tabs to the fragment's
 * onClick. bind does all of this by constructing the unbinder. The unbinder keeps the two
 * clickable views so that unbind can detach their listeners as well as null the five fields. A
 * second unbind call throws.
 */
package tv.privonex.personal.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;
import tv.privonex.base.view.HeaderView;
import tv.privonex.base.view.recycler.BRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class MyWorkFragment$$ViewBinder<T extends tv.privonex.personal.ui.MyWorkFragment> implements ViewBinder<T> {
  
  @Override
  public Unbinder bind( final Finder finder,final T target,
                                           Object source) {
    return new MyWorkViewUnbinder<>(target,finder,source);
  }

  public static class MyWorkViewUnbinder<T extends tv.privonex.personal.ui.MyWorkFragment> implements Unbinder{

      protected T target;

      private View newView;

      private View hotView;

      protected MyWorkViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws when the id is absent or the view has another type. The
      // quoted description only feeds that error message.
      target.myworkPlayback = finder.findRequiredViewAsType(source,R.id.mywork_playback,"field 'myworkPlayback'",TextView.class);

      View view;
      view = finder.findRequiredView(source,R.id.mywork_new,"field 'myworkNew' and method 'onClick'");
      target.myworkNew = (TextView) finder.castView(view,R.id.mywork_new,"field 'myworkNew'");
      // Held so that unbind can remove this listener after the fragment's field has been nulled.
      newView = view;
      // DebouncingOnClickListener ignores further clicks until the current one has been handled,
      // so a fast double tap triggers onClick once.
      view.setOnClickListener(new DebouncingOnClickListener(){
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });

      view = finder.findRequiredView(source,R.id.mywork_hot,"field 'myworkHot' and method 'onClick'");
      target.myworkHot = (TextView) finder.castView(view,R.id.mywork_hot,"field 'myworkHot'");
      hotView = view;
      view.setOnClickListener(new DebouncingOnClickListener(){
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });

      target.myworkRecyclerview = finder.findRequiredViewAsType(source,R.id.mywork_recyclerview,"field 'myworkRecyclerview'",BRecyclerView.class);

      target.myworkTitle = finder.findRequiredViewAsType(source,R.id.mywork_title,"field 'myworkTitle'",HeaderView.class);
    }

    @Override
    public void unbind() {
    final T target = this.target;
    // A null target means unbind has already run, because the last step of unbind clears it.
    if(target==null) throw new IllegalStateException("Bindings already cleared.");

      target.myworkPlayback = null;

      target.myworkNew = null;

      target.myworkHot = null;

      target.myworkRecyclerview = null;

      target.myworkTitle = null;

      newView.setOnClickListener(null); newView = null;

      hotView.setOnClickListener(null); hotView = null;

      // Cleared last so that any later unbind call hits the check above.
      this.target = null;


    }
  }
}
