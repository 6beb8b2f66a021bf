/*
 * Butter Knife binder for MessageRemindActivity. The holder finds the four required LinearLayout
 * containers by id and stores them on the activity. unbind nulls all four and clears target. A
 * second unbind then finds target null and throws.
 */
package tv.privonex.personal.ui;

import android.widget.LinearLayout;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class MessageRemindActivity$$ViewBinder<T extends MessageRemindActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		return new MessageRemindBindingHolder<T>(target, finder, source);
	}

	public static class MessageRemindBindingHolder<T extends MessageRemindActivity> implements Unbinder {
		protected T target;


		protected MessageRemindBindingHolder(T target, Finder finder, Object source) {
			this.target = target;
			// Each lookup is required, so a layout missing any of the four ids fails during bind
			// rather than leaving a null field.
			target.messageremindLin1 = finder.findRequiredViewAsType(source, R.id.messageremind_lin1, "field 'messageremindLin1'", LinearLayout.class);
			target.messageremindLin2 = finder.findRequiredViewAsType(source, R.id.messageremind_lin2, "field 'messageremindLin2'", LinearLayout.class);
			target.messageremindLin3 = finder.findRequiredViewAsType(source, R.id.messageremind_lin3, "field 'messageremindLin3'", LinearLayout.class);
			target.messageremindLin4 = finder.findRequiredViewAsType(source, R.id.messageremind_lin4, "field 'messageremindLin4'", LinearLayout.class);
		}

		@Override
		public void unbind() {
			if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
			target.messageremindLin1 = null;
			target.messageremindLin2 = null;
			target.messageremindLin3 = null;
			target.messageremindLin4 = null;

			this.target = null;
		}
	}
}
