/*
 * Touch handling for text containing LinkClickableSpan ranges. A press selects the span under the
 * finger and starts a 500 ms timer; if the press holds until it fires, haptic feedback plays and
 * the span's onClick runs. Lifting earlier calls the span's onLongClick instead. Moving off the
 * span, or any other action, ends the press and clears the selection, and every event is reported
 * as handled.
 */
package unnamed;

import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanTouchMovement extends LinkMovementMethod {

    private LinkClickableSpan pressedSpan;
    private final Handler handler = new Handler();
    /**
     * Static, so one pending flag is shared by every instance and every TextView using this
     * movement.
     */
    public static boolean longPressPending = false;

    @Override
    public boolean onTouchEvent(final TextView widget, final Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//获取整个事件处理过程中的第一个点击的Span对象
            pressedSpan = findClickableSpan(widget, buffer, event);
            if (pressedSpan != null) {
                longPressPending = true;
                // The Handler uses the looper of the thread that built this movement. A new press
                // drops an earlier press's timer; the runnable acts only if the press is still
                // pending and not cleared.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (longPressPending && pressedSpan != null) {
                            if (!widget.isHapticFeedbackEnabled()) {
                                widget.setHapticFeedbackEnabled(true);
                            }
                            widget.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                            pressedSpan.onClick(widget);
                            // Clearing pressedSpan here makes the later ACTION_UP do nothing, so
                            // one press does not fire both callbacks.
                            pressedSpan = null;
                            Selection.removeSelection(buffer);
                        }
                    }
                }, 500);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            LinkClickableSpan currentTouchedSpan = findClickableSpan(widget, buffer, event);
            // Only leaving the pressed span cancels the press; moves within it keep the timer
            // alive.
            if (pressedSpan != null && currentTouchedSpan != pressedSpan) {
                pressedSpan = null;
                longPressPending = false;
                Selection.removeSelection(buffer);

            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The finger lifted before the timer fired. The timer is not removed, but it finds
            // pressedSpan null and does nothing.
            if (pressedSpan != null) {
                pressedSpan.onLongClick(widget);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            // Other actions, such as cancel, reach LinkMovementMethod only while a span is
            // pressed.
            if (pressedSpan != null) {
                longPressPending = false;
                super.onTouchEvent(widget, buffer, event);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }
        return true;
    }

    private LinkClickableSpan findClickableSpan(TextView textView, Spannable spannable, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // 这里TextView的x,y坐标是相对于使用offset的偏移量
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();

        // Adding the scroll offsets turns view coordinates into layout coordinates, so scrolled
        // text still maps to the right character.
        x += textView.getScrollX();
        y += textView.getScrollY();
        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        int lineEnd = layout.getLineEnd(line);

        // Offsets at the line end or one before it are rejected: on a line whose lineEnd is 10,
        // touches resolving to 9 or 10 find no span. Where spans overlap, the first one returned
        // is used.
        if (offset != lineEnd && offset != (lineEnd - 1)) {
            LinkClickableSpan[] spans = spannable.getSpans(offset, offset, LinkClickableSpan.class);
            if (spans.length > 0) {
                return spans[0];
            }
        }
        return null;
    }


}
