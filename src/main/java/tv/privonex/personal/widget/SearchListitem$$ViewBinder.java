/*
 * Binds the search-result row's views into a SearchListitem and wires its follow button to the
 * row's onClick handler. bind returns an Unbinder that holds the target until unbind clears it.
 * All lookups happen in the constructor, so a layout missing any of the six ids fails at bind time
 * rather than later in setData.
 */
package tv.privonex.personal.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class SearchListitem$$ViewBinder<T extends SearchListitem>
		implements ViewBinder<T> {
	/**
	 * Returns a new binding per call, so each bound row owns its own Unbinder and listener
	 * reference.
	 */
	@Override public Unbinder bind(Finder finder, T target, Object source) {
		return new SearchListitemBinding<>(target, finder, source);
	}

	public static class SearchListitemBinding<T extends SearchListitem>
			implements Unbinder {
		/**
		 * Kept only so unbind can detach the click listener, whose anonymous class captures
		 * target.
		 */
		private View viewFocusonCheck;
		protected T target;

		protected SearchListitemBinding(final T target, Finder finder,
				Object source) {
			this.target = target;

			target.focusonHead = finder.findRequiredViewAsType(source, R.id.focuson_head,
					"field 'focusonHead'", SimpleDraweeView.class);
			target.focusonNickname = finder.findRequiredViewAsType(source, R.id.focuson_nickname,
					"field 'focusonNickname'", TextView.class);
			target.focusonSignature = finder.findRequiredViewAsType(source, R.id.focuson_signature,
					"field 'focusonSignature'", TextView.class);
			// The raw view is fetched first because it serves two purposes: it is cast into the
			// field and it also receives the listener.
			View view = finder.findRequiredView(source, R.id.focuson_check,
					"field 'focusonCheck' and method 'onClick'");
			target.focusonCheck = (ImageView) finder.castView(view, R.id.focuson_check,
					"field 'focusonCheck'");
			viewFocusonCheck = view;
			// Butter Knife's debouncing listener filters rapid repeated clicks before forwarding
			// to target.onClick.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onClick(v);
				}
			});
			target.focusonLin = finder.findRequiredViewAsType(source, R.id.focuson_lin,
					"field 'focusonLin'", LinearLayout.class);
			target.focusonHeadVip = finder.findRequiredViewAsType(source, R.id.focuson_head_vip,
					"field 'focusonHeadVip'", ImageView.class);
		}

		@Override public void unbind() {
			T target = this.target;
			// A second unbind call throws, because the first one set target to null.
			if (target == null)
				throw new IllegalStateException("Bindings already cleared.");

			target.focusonHead = null;
			target.focusonNickname = null;
			target.focusonSignature = null;
			target.focusonCheck = null;
			target.focusonLin = null;
			target.focusonHeadVip = null;
			// Clearing the listener drops the anonymous class's reference to the row, so the view
			// cannot keep it reachable.
			viewFocusonCheck.setOnClickListener(null);
			viewFocusonCheck = null;
			this.target = null;
		}
	}
}
