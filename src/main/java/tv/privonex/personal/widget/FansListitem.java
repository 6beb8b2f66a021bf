/*
 * Shows one user row in a fans list: avatar, nickname, signature, a VIP badge and a follow button.
 * setData copies a POFocusOn into the views and keeps the item and its list position. A click on
 * the button hands the button, that item's user id and the position to the ImageLoadCallback given
 * at construction, which leaves the follow action itself to the caller.
 */
package tv.privonex.personal.widget;

import android.content.Context;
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

import unnamed.ImageDownloader;
import unnamed.ImageLoadCallback;
import unnamed.ScreenUtil;

public class FansListitem extends LinearLayout {

    Context context;
    ImageLoadCallback callback;
    POFocusOn item;
    public FansListitem(Context context, ImageLoadCallback callback) {
        super(context);
        init(context, callback);
    }
    public void init(Context context, ImageLoadCallback callback){
       this.callback = callback;
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.focuson_item, this);
        setLayoutParams(new RecyclerView.LayoutParams(ScreenUtil.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Must come after the inflate call so the annotated fields can find their views.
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
     * The list position from the latest setData, passed back to the callback together with the
     * user id.
     */
    int position;
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    public void setData(POFocusOn item, int position) {
        this.position = position;
        this.item = item;
        focusonHead.setImageURI(ImageDownloader.toUri(item.getAvatar_url()));
        focusonNickname.setText(item.getNickname());
        focusonSignature.setText(item.getSignature());
        // Only an is_vip of exactly 1 shows the badge; any other value hides it without reserving
        // space.
        if(item.getIs_vip() == 1){
            focusonHeadVip.setVisibility(VISIBLE);
        }else {
            focusonHeadVip.setVisibility(GONE);
        }
        // follow_state must be non-null. Any value other than "0" shows the following icon and
        // disables the button, so only a "0" row can deliver a click to onClick.
        if(!item.getFollow_state().equals("0")){
            focusonCheck.setEnabled(false);
            focusonCheck.setImageResource(R.drawable.list_following);

        }else {
            focusonCheck.setEnabled(true);
            focusonCheck.setImageResource(R.drawable.list_follow);
        }
    }

    @OnClick(R.id.focuson_check)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.focuson_check:
                callback.onItemButtonClick(focusonCheck, item.getUser_id(), position);
                break;
        }
    }
}
