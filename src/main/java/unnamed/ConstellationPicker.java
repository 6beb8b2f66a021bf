/*
 * Shows the given names as a list dialog and writes the tapped one into the given TextView. The
 * list is copied to an array when the dialog is shown, so later changes to the list do not reach a
 * dialog that is already open.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import java.util.List;

/**
 * 星座选择: a list dialog; the chosen name is written into the row's text.
 */
public class ConstellationPicker {

    private final Activity activity;

    public ConstellationPicker(Activity activity) {
        this.activity = activity;
    }

    public void show(final TextView textView, List<String> constellations) {
        final String[] items = constellations.toArray(new String[constellations.size()]);
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index into items; tapping a list item also
                        // closes the dialog.
                        textView.setText(items[which]);
                    }
                })
                .show();
    }
}
