/*
 * Wires the search screen's views into a SearchListActivity instance and clears them again. bind
 * hands off to SearchListUnbinder, whose constructor looks up the four required views by id and
 * stores them in the activity's fields. It also routes clicks on the back and cancel views to the
 * activity's onClick through a debouncing listener. unbind reverses this once: it nulls the
 * fields, detaches both click listeners and drops the target, so a second call throws.
 */
package tv.privonex.personal.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;
import tv.privonex.base.view.recycler.BRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SearchListActivity$$ViewBinder<T extends tv.privonex.personal.ui.SearchListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SearchListUnbinder<>(target, finder, source);
  }

  public static class SearchListUnbinder<T extends tv.privonex.personal.ui.SearchListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same back view that got one in the
     * constructor.
     */
    private View searchlistBackView;

    private View searchlistCancelView;

    protected SearchListUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Looked up as a plain View first because the same instance both fills the field and
      // receives the click listener; a layout without this id fails here with the quoted
      // description.
      view = finder.findRequiredView(source, R.id.searchlist_back, "field 'searchlistBack' and method 'onClick'");
      target.searchlistBack = (ImageView) finder.castView(view, R.id.searchlist_back, "field 'searchlistBack'");
      searchlistBackView = view;
      // DebouncingOnClickListener passes only the first of rapid repeated clicks on to doClick, so
      // a double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener(){
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.searchlistEdit = finder.findRequiredViewAsType(source, R.id.searchlist_edit, "field 'searchlistEdit'", EditText.class);
      view = finder.findRequiredView(source, R.id.searchlist_cancel, "field 'searchlistCancel' and method 'onClick'");
      target.searchlistCancel = (TextView) finder.castView(view, R.id.searchlist_cancel, "field 'searchlistCancel'");
      searchlistCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener(){
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.searchlistRecyclerView = finder.findRequiredViewAsType(source, R.id.searchlist_RecyclerView, "field 'searchlistRecyclerView'", BRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a finished unbind, so calling unbind twice throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.searchlistBack = null;
      target.searchlistEdit = null;
      target.searchlistCancel = null;
      target.searchlistRecyclerView = null;

      // Listeners are cleared before the references are dropped, so the views no longer hold an
      // inner class that points back at the activity.
      searchlistBackView.setOnClickListener(null);
      searchlistBackView = null;
      searchlistCancelView.setOnClickListener(null);
      searchlistCancelView = null;

      this.target = null;
    }
  }
}
