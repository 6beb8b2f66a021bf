/*
 * Shows one user row in the list of followed users, with avatar, nickname, signature, a VIP badge
 * and an unfollow button. setData copies a POFocusOn into the views and keeps the item and its
 * position. Tapping the button asks for confirmation in a CommonDialog, and only a confirmation
 * passes the button, the user id and the position to the ImageLoadCallback. Unlike FansListitem,
 * every row shows the following icon and the button's enabled state is left alone.
 */
package tv.privonex.personal.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;
import tv.privonex.po.POFocusOn;

import unnamed.CommonDialog;
import unnamed.ImageDownloader;
import unnamed.ImageLoadCallback;
import unnamed.ScreenUtil;

public class FocusOnListitem extends LinearLayout {

    Context context;
    ImageLoadCallback callback;
    POFocusOn item;
    public FocusOnListitem(Context context, ImageLoadCallback callback) {
        super(context);
        init(context, callback);
    }
    public void init(Context context, ImageLoadCallback callback){
       this.callback = callback;
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.focuson_item, this);
        setLayoutParams(new RecyclerView.LayoutParams(ScreenUtil.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs after the inflate into this view, because the annotated lookups need the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @BindView(R.id.focuson_head)
    SimpleDraweeView focusonHead;
    @BindView(R.id.focuson_nickname)
    TextView focusonNickname;
    @BindView(R.id.focuson_signature)
    TextView focusonSignature;
    @BindView(R.id.focuson_check)
    ImageView focusonCheck;
    @BindView(R.id.focuson_lin)
    LinearLayout focusonLin;
    @BindView(R.id.focuson_head_vip)
    ImageView focusonHeadVip;

    /**
     * Set by setData; the dialog copies the value when it opens.
     */
    int position;
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    public void setData(POFocusOn item, int position) {
        this.item = item;
        this.position = position;
        focusonHead.setImageURI(ImageDownloader.toUri(item.getAvatar_url()));

        focusonNickname.setText(item.getNickname());
        focusonSignature.setText(item.getSignature());
        if(item.getIs_vip() == 1){
            focusonHeadVip.setVisibility(VISIBLE);
        }else {
            focusonHeadVip.setVisibility(GONE);
        }

        // Always the following icon, whatever the item's follow state.
        focusonCheck.setImageResource(R.drawable.list_following);
    }

    @OnClick(R.id.focuson_check)
    public void onClick(View view) {
        // The switch tests the id, although the binder calls this method only with the
        // focuson_check view.
        switch (view.getId()) {
            case R.id.focuson_check:

                // Only the positive button triggers the callback. The negative button just closes
                // the dialog. The row's member and position are those shown when it opened.
                final String userId = item.getUser_id();
                final int openedPosition = position;
                new CommonDialog.Builder(getContext()).setMessage("是否取消关注")
                        .setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(getContext().getString(R.string.determine), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The view passed is the live button, which may show another item by now
                        // if the row was rebound. The user id and position are still the ones
                        // captured when the dialog opened.
                        callback.onItemButtonClick(focusonCheck, userId, openedPosition);
                        dialog.dismiss();
                    }
                }).create().show();

                break;
        }
    }
}
