/*
 * An AlertDialog put together through a builder. The builder collects the title, the message and
 * the button texts with their listeners, and create() applies them to a new dialog. A button is
 * added only when its text was set, so a dialog may have no buttons, one or two.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 通用确认对话框: title, message and up to two buttons.
 */
public class CommonDialog extends AlertDialog {

    protected CommonDialog(Context context) {
        super(context);
    }

    /**
     * Setters return the builder for chaining, and each call replaces the earlier value: calling
     * setPositiveButton twice keeps only the second text and listener.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            // Title and message are applied even when null, which is what a builder with no
            // setTitle or setMessage call passes.
            dialog.setTitle(title);
            dialog.setMessage(message);
            // The listener may be null; the button is still added as long as its text is set.
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            // create() does not show the dialog; the caller still has to call show().
            return dialog;
        }
    }
}
