/*
 * Butter Knife binder for EditDataNextActivity. bind finds the required editDataNext view in the
 * given source and stores it on the activity. It returns a holder whose unbind clears that field
 * and its own target.
 */
package tv.privonex.personal.ui;

import android.widget.EditText;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class EditDataNextActivity$$ViewBinder<T extends EditDataNextActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		return new EditDataNextBindingHolder<T>(target, finder, source);
	}

	public static class EditDataNextBindingHolder<T extends EditDataNextActivity> implements Unbinder {
		protected T target;



		protected EditDataNextBindingHolder(T target, Finder finder, Object source) {
			this.target = target;

			target.editDataNext = finder.findRequiredViewAsType(source, R.id.editDataNext, "field 'editDataNext'", EditText.class);
		}

		@Override
		public void unbind() {
			// target is null only after an earlier unbind, so a second call throws.
			if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
			target.editDataNext = null;

			this.target = null;
		}
	}
}
