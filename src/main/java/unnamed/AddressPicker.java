/*
 * Opens a one-line edit dialog prefilled from a TextView and writes the trimmed text back on
 * confirm; cancel leaves the TextView untouched.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import tv.privonex.R;

/**
 * 地址选择: an input dialog holding the row's current address; OK writes the edited text back
 * into the row.
 */
public class AddressPicker {

    /**
     * Owns the dialog, so it must not be finishing when show runs, since AlertDialog needs a live
     * window.
     */
    private final Activity activity;

    public AddressPicker(Activity activity) {
        this.activity = activity;
    }

    public void show(final TextView textView) {
        final EditText input = new EditText(activity);
        // A single line keeps Enter from adding line breaks to an address.
        input.setSingleLine(true);
        input.setText(textView.getText());
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.address))
                .setView(input)
                .setNegativeButton(activity.getString(R.string.cancel), null)
                .setPositiveButton(activity.getString(R.string.determine), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Surrounding spaces are dropped, so ' Road 5 ' becomes 'Road 5', and an
                        // all-space entry clears the row to empty.
                        textView.setText(input.getText().toString().trim());
                    }
                })
                .show();
    }
}
