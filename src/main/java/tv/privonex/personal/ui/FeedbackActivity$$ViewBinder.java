/*
 * Butter Knife binder for FeedbackActivity. The holder finds the two required EditTexts and
 * system_button, casts the button, and attaches a debouncing click listener that calls
 * target.onClick. unbind nulls the three fields, removes the listener from the remembered view and
 * clears target. Calling unbind a second time throws.
 */
package tv.privonex.personal.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		return new FeedbackBindingHolder<T>(target, finder, source);
	}

	public static class FeedbackBindingHolder<T extends FeedbackActivity> implements Unbinder {
		protected T target;
		/**
		 * Kept so unbind can remove the click listener from the same view it was set on.
		 */
		private View clickView;


		protected FeedbackBindingHolder(final T target, Finder finder, Object source) {
			this.target = target;
			target.feedbackContext = finder.findRequiredViewAsType(source, R.id.feedback_context, "field 'feedbackContext'", EditText.class);
			target.feedbackNum = finder.findRequiredViewAsType(source, R.id.feedback_num, "field 'feedbackNum'", EditText.class);
			View view = finder.findRequiredView(source, R.id.system_button, "field 'systemButton' and method 'onClick'");
			target.systemButton = (Button) finder.castView(view, R.id.system_button, "field 'systemButton'");
			clickView = view;
			// The debouncing listener ignores further clicks until it re-enables itself, so a
			// quick double tap submits only once.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View view) {
					target.onClick();
				}
			});
		}

		@Override
		public void unbind() {
			if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
			target.feedbackContext = null;
			target.feedbackNum = null;
			target.systemButton = null;

			clickView.setOnClickListener(null);
			clickView = null;
			this.target = null;
		}
	}
}
