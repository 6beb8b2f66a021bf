/*
 * Shows a square grid tile for a live stream. initView inflates the tile, binds its views and
 * makes the cover a square whose side is half of the screen width minus 27 dp. setData fills the
 * cover, host nickname, online count and a live or replay tag from a POLive.
 */
package tv.privonex.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;
import tv.privonex.base.po.POLive;

import unnamed.DensityUtil;
import unnamed.ScreenUtil;
import unnamed.ImageDownloader;

public class LatestitemView extends LinearLayout{
    @BindView(R.id.Latest_item_image)
    SimpleDraweeView LatestItemImage;
    @BindView(R.id.Latest_item_name)
    TextView LatestItemName;
    @BindView(R.id.Latest_item_num)
    TextView LatestItemNum;
    @BindView(R.id.Latest_iv)
    ImageView LatestIv;
    Context context;
    public LatestitemView(Context context) {
        super(context);
        initView(context);
    }


    public void initView(final Context context) {
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.thelatest_item, this);
        ButterKnife.bind(this);
        int width = ScreenUtil.getScreenWidth(getContext());
        // Fits two tiles per row: the screen width minus 27 dp of gaps, halved. Example: a 1080 px
        // screen at density 3 gives (1080 - 81) / 2 = 499 px, since integer division drops the
        // half.
        width = (width - DensityUtil.dp2px(context, 27.0F)) / 2;
        // The cast requires the cover's parent in the layout to be a RelativeLayout. Otherwise
        // construction throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) LatestItemImage.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
        LatestItemImage.setLayoutParams(layoutParams);

    }

    /**
     * live and its master must be non-null. The online count becomes text through string
     * concatenation. Only is_live == 1 shows the live tag; any other value shows the replay tag.
     */
    public void setData(POLive live) {
        LatestItemImage.setImageURI(ImageDownloader.toUri(live.getCover()));
        LatestItemName.setText(live.getMaster().getNick_name());
        LatestItemNum.setText(live.getOnline_users()+"");
        if (live.getIs_live() == 1) {
            LatestIv.setImageResource(R.drawable.explore_tag_live_big);
        } else {
            LatestIv.setImageResource(R.drawable.explore_tag_replay_big);
        }
    }
}
