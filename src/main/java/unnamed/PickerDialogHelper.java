/*
 * Shows bottom-sheet choice dialogs in the context of the login screen, which must itself be a
 * Context because the constructor casts it. The gender sheet writes the chosen label from string
 * resources, men or women, into the given TextView. The image sheet offers items for taking a
 * picture and for the photo album.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import tv.privonex.R;

/**
 选择对话工具类
 */
public class PickerDialogHelper{

    Context context;

    public PickerDialogHelper(LoginActivityView loginActivityView) {
        // The cast throws ClassCastException if the view passed in is not a Context.
        this.context = (Context)loginActivityView;
    }

    /**
     * 弹出选择性别对话
     * @param textView
     */
    public void showGenderPicker(final TextView textView){
        new BottomSheetDialog(context).builder().setCancelable(true).setCanceledOnTouchOutside(false)
                .addSheetItem(context.getString(R.string.men), BottomSheetDialog.SheetStyle.Blick,new BottomSheetDialog.OnSheetItemClickListener(){

                    @Override
                    public void onItemClick(int which) {
                        // The text set is the same localized string shown on the sheet item, so
                        // the TextView holds the displayed label rather than a code.
                        textView.setText(context.getString(R.string.men));
                    }

                }).addSheetItem(context.getString(R.string.women), BottomSheetDialog.SheetStyle.Blick,new BottomSheetDialog.OnSheetItemClickListener(){

            @Override
            public void onItemClick(int which) {
                textView.setText(context.getString(R.string.women));
            }

        }).show();
    }

    /**
     * 弹出选择图片方式
     */
    public void showImagePicker() {
        new BottomSheetDialog(context).builder().setCancelable(true).setCanceledOnTouchOutside(false)
                .addSheetItem(context.getString(R.string.taking_pictures), BottomSheetDialog.SheetStyle.Blick,new BottomSheetDialog.OnSheetItemClickListener(){

                    @Override
                    public void onItemClick(int which) {

                    }

                }).addSheetItem(context.getString(R.string.photo_album), BottomSheetDialog.SheetStyle.Blick,new BottomSheetDialog.OnSheetItemClickListener(){

            @Override
            public void onItemClick(int which) {

            }

        }).show();
    }

}
