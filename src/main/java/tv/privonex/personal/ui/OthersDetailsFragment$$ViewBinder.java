/*
 * Binds the views of OthersDetailsFragment's layout into its fields and sends taps on three of
 * them to the fragment's onClick, then undoes both on unbind. bind builds an OthersDetailsBinding,
 * and its constructor does every lookup through the Finder against the given source. Required
 * lookups throw when an id is absent, and the message names the field. The binding keeps the three
 * clickable views itself, so unbind can still detach their listeners after the fragment's fields
 * are nulled. Each binding can be unbound once; a second call throws.
 */
package tv.privonex.personal.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;
import tv.privonex.base.view.recycler.BRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class  OthersDetailsFragment$$ViewBinder<T extends OthersDetailsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new OthersDetailsBinding<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views, so unbind can release exactly what the constructor
   * set up.
   */
  public static class OthersDetailsBinding<T extends OthersDetailsFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only for unbind, which still needs the view to clear its listener after the target
     * field is nulled.
     */
    private View focusView;

    private View directMessagesView;

    private View shieldingView;

    protected OthersDetailsBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mrecyclerView = finder.findRequiredViewAsType(source, R.id.othersdetails_recyclerview, "field 'mrecyclerView'",
          BRecyclerView.class);
      view = finder.findRequiredView(source, R.id.othersdetails_Focus, "field 'othersdetailsFocus' and method 'onClick'");
      target.othersdetailsFocus = (TextView) finder.castView(view, R.id.othersdetails_Focus, "field 'othersdetailsFocus'");
      focusView = view;
      // Rapid repeat taps are dropped before they reach the fragment. All three listeners forward
      // to the same onClick, which tells the buttons apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.othersdetails_Direct_messages, "field 'othersdetailsDirectMessages' and method 'onClick'");
      target.othersdetailsDirectMessages = (TextView) finder.castView(view, R.id.othersdetails_Direct_messages, "field 'othersdetailsDirectMessages'");
      directMessagesView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.othersdetails_shielding, "field 'othersdetailsShielding' and method 'onClick'");
      target.othersdetailsShielding = (TextView) finder.castView(view, R.id.othersdetails_shielding, "field 'othersdetailsShielding'");
      shieldingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      // The bottom bar gets no listener. The fragment binds it only so it can hide the bar on the
      // user's own profile.
      target.othersdetailsBottom = finder.findRequiredViewAsType(source, R.id.othersdetails_bottom, "field 'othersdetailsBottom'",
          LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mrecyclerView = null;
      target.othersdetailsFocus = null;
      target.othersdetailsDirectMessages = null;
      target.othersdetailsShielding = null;
      target.othersdetailsBottom = null;

      // Removing the listeners detaches the anonymous classes, and through them the target, from
      // the views.
      focusView.setOnClickListener(null);
      focusView = null;
      directMessagesView.setOnClickListener(null);
      directMessagesView = null;
      shieldingView.setOnClickListener(null);
      shieldingView = null;

      // Clearing target last marks this binding as spent for the check at the top.
      this.target = null;
    }
  }
}
