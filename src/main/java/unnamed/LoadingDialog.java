/*
 * Builds a title-less Dialog whose content is made entirely in code: a vertical, centred layout
 * holding a spinner and, when a message is given, a text under it. LoadingDialogBuilder collects
 * the message, and create builds the dialog without showing it. showDialog shows the dialog and
 * returns this object so the caller can keep it for dismiss.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框: a spinner with an optional message.
 */
public class LoadingDialog {

    private final Dialog dialog;

    /**
     * Package-private, so code outside the package goes through LoadingDialogBuilder.
     */
    LoadingDialog(Context context, String message) {
        dialog = new Dialog(context);
        // A window feature must be requested before setContentView, which is why this step comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20 dp converted to pixels for the screen's density, so the spacing is the same physical
        // size on every screen.
        int padding = DensityUtil.dp2px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        // A null or empty message leaves the spinner alone in the dialog.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            layout.addView(text);
        }
        dialog.setContentView(layout);
    }

    public LoadingDialog showDialog() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class LoadingDialogBuilder {
        private final Context context;
        private String message;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        public LoadingDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingDialog create() {
            return new LoadingDialog(context, message);
        }
    }
}
