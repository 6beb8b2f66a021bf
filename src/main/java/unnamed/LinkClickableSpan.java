/*
 * Text span that paints its characters in the paint's link color without underline. Click and
 * long-click handling is left to subclasses, which return a boolean.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.view.View;

/**
 可点击 Span样式
 */
public abstract class LinkClickableSpan extends CharacterStyle implements
		UpdateAppearance {
	public abstract boolean onClick(View v);
	public abstract boolean onLongClick(View v);
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(ds.linkColor);
		ds.setUnderlineText(false);
	}

}
