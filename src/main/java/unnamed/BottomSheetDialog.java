/*
 * Builds a full-width dialog pinned to the bottom of the screen, whose content is a white vertical
 * column of text items. builder() must be called first, because it creates the dialog and the
 * column that setCancelable, setCanceledOnTouchOutside, addSheetItem and show all use. Each item
 * remembers its position from the time it was added, and a tap closes the dialog before calling
 * that item's listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部选项对话框: a column of items at the bottom of the screen; a tap closes it and reports the
 * item's position.
 */
public class BottomSheetDialog {

    /**
     * The string is parsed with Color.parseColor each time an item is added, so it must be in a
     * form that method accepts.
     */
    public enum SheetStyle {
        Blick("#037BFF");

        private final String color;

        SheetStyle(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onItemClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemsLayout;

    public BottomSheetDialog(Context context) {
        this.context = context;
    }

    public BottomSheetDialog builder() {
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(itemsLayout);
        // Gravity and layout are set on the window after setContentView, which stretches the
        // dialog to the screen's width and pins it to the bottom.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public BottomSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public BottomSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public BottomSheetDialog addSheetItem(String text, SheetStyle style, final OnSheetItemClickListener listener) {
        // The child count before adding is the new item's index, so items report 0, 1, 2 in the
        // order they were added.
        final int which = itemsLayout.getChildCount();
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(18);
        item.setTextColor(Color.parseColor(style.color));
        item.setGravity(Gravity.CENTER);
        // 14 dp of space above and below the text, turned into pixels by DensityUtil.
        int padding = DensityUtil.dp2px(context, 14);
        item.setPadding(0, padding, 0, padding);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener never has to close the sheet itself.
                dialog.dismiss();
                listener.onItemClick(which);
            }
        });
        itemsLayout.addView(item, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void show() {
        dialog.show();
    }
}
