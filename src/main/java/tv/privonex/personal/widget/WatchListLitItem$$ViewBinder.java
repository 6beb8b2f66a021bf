/*
 * Binds the seven views of a numbered watch-list row into a WatchListLitItem: rank, avatar, VIP
 * mark, nickname, signature line, check button and row container. Binding registers no listeners;
 * WatchListLitItem.setData attaches its own. unbind nulls every field and the target and throws if
 * called again.
 */
package tv.privonex.personal.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class WatchListLitItem$$ViewBinder<T extends WatchListLitItem>
		implements ViewBinder<T> {
	/**
	 * Returns a new binding per call, holding the target until unbind.
	 */
	@Override public Unbinder bind(Finder finder, T target, Object source) {
		return new WatchListLitItemBinding<>(target, finder, source);
	}

	public static class WatchListLitItemBinding<T extends WatchListLitItem>
			implements Unbinder {
		protected T target;

		/**
		 * Every lookup is required, so a layout missing one of these ids fails at bind time.
		 */
		protected WatchListLitItemBinding(T target, Finder finder,
				Object source) {
			this.target = target;

			target.focusonNum = finder.findRequiredViewAsType(source, R.id.focuson_num,
					"field 'focusonNum'", TextView.class);
			target.focusonHead = finder.findRequiredViewAsType(source, R.id.focuson_head,
					"field 'focusonHead'", SimpleDraweeView.class);
			target.focusonHeadVip = finder.findRequiredViewAsType(source, R.id.focuson_head_vip,
					"field 'focusonHeadVip'", ImageView.class);
			target.focusonNickname = finder.findRequiredViewAsType(source, R.id.focuson_nickname,
					"field 'focusonNickname'", TextView.class);
			target.focusonSignature = finder.findRequiredViewAsType(source, R.id.focuson_signature,
					"field 'focusonSignature'", TextView.class);
			target.focusonCheck = finder.findRequiredViewAsType(source, R.id.focuson_check,
					"field 'focusonCheck'", ImageView.class);
			target.focusonLin = finder.findRequiredViewAsType(source, R.id.focuson_lin,
					"field 'focusonLin'", LinearLayout.class);
		}

		/**
		 * No listener was added by this binder, so clearing the fields and target is all it does.
		 */
		@Override public void unbind() {
			T target = this.target;
			if (target == null)
				throw new IllegalStateException("Bindings already cleared.");

			target.focusonNum = null;
			target.focusonHead = null;
			target.focusonHeadVip = null;
			target.focusonNickname = null;
			target.focusonSignature = null;
			target.focusonCheck = null;
			target.focusonLin = null;
			this.target = null;
		}
	}
}
