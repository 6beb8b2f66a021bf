/*
 * Shows a full-width card for one live or replay stream. The layout is inflated and bound with
 * ButterKnife, and the cover is made a square as wide as the screen. setData fills the avatar,
 * cover, host name, city, live or replay tag, viewer count and VIP badge from a POLive, and
 * setVideoDesc optionally shows the topic and title. A tap on the avatar reaches the no-argument
 * onClick through the binder's debounced listener. It opens the host's profile using the POLive
 * stored by setData, so setData must run before any tap.
 */
package tv.privonex.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;
import tv.privonex.base.po.POLive;
import tv.privonex.personal.ui.OthersDetailsActivity;

import unnamed.ScreenUtil;
import unnamed.ImageDownloader;
import unnamed.StringUtil;

public class LiveItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * The last POLive passed to setData; the avatar click handler reads it.
     */
    private POLive live;
    /**
     * Derived in setData from live.isLive() and used to choose the tag image.
     */
    private LiveStatus status;
    private Unbinder unbinder;
    private int position;
    private Context context;

    @BindView(R.id.user_info_layout)
    View userInfoLayout;
    @BindView(R.id.header_iv)
    SimpleDraweeView headerIV;
    @BindView(R.id.header_vip_iv)
    ImageView headerVipIv;
    @BindView(R.id.name_tv)
    TextView nameTV;
    @BindView(R.id.location_tv)
    TextView locationTV;
    @BindView(R.id.watch_number)
    TextView watchNumberTV;
    @BindView(R.id.tag_iv)
    ImageView tagIV;
    @BindView(R.id.photo_iv)
    SimpleDraweeView photoIV;
    @BindView(R.id.video_desc_tv)
    TextView videoDescTv;

    public LiveItemView(Context context) {
        super(context);
        initView(context);
    }

    public LiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflate before bind so the ids exist, and bind before the cover sizing and listener setup,
     * because both read bound fields.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.list_video_item, this);
        this.context = context;
        unbinder = ButterKnife.bind(this);
        int width = ScreenUtil.getScreenWidth(getContext());
        // The cast requires photo_iv's parent to be a RelativeLayout. Width and height both become
        // the screen width in pixels, for example 1080 x 1080 on a 1080 px screen, which makes the
        // cover square.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) photoIV.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
        photoIV.setLayoutParams(layoutParams);
        bindClickListeners();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Taps on userInfoLayout go to this view's onClick(View).
     */
    private void bindClickListeners() {
        userInfoLayout.setOnClickListener(this);
    }


    /**
     * live and live.getMaster() must be non-null. getCity() must also be non-null, since isEmpty
     * is called on it.
     */
    public void setData(POLive live) {
        this.live = live;
        headerIV.setImageURI(ImageDownloader.toUri(live.getMaster().getAvatar()));
        // A null cover takes its own branch instead of reaching the else call, so toUri is never
        // given null here.
        if(live.getCover()==null){
            photoIV.setImageURI(ImageDownloader.toUri(""));

        }
        else{
            photoIV.setImageURI(ImageDownloader.toUri(live.getCover()));

        }

        nameTV.setText(live.getMaster().getNick_name());
        // An empty city falls back to the the_sea string resource.
        if (!live.getCity().isEmpty()){
            locationTV.setText(live.getCity());
        }else {
            locationTV.setText(getResources().getString(R.string.the_sea));
        }

        // isLive() true gives LIVE and the live tag; false gives REPLAY and the replay tag.
        status = live.isLive() ? LiveStatus.LIVE : LiveStatus.REPLAY;
        if (status == LiveStatus.LIVE) {
            tagIV.setImageResource(R.drawable.explore_tag_live_big);
        } else {
            tagIV.setImageResource(R.drawable.explore_tag_replay_big);
        }

        watchNumberTV.setText(String.format("", live.getOnline_users()));
        // Only is_vip == 1 shows the badge. Any other value sets GONE, not INVISIBLE, so the badge
        // then takes no space.
        if (live.getIs_vip()==1){
            headerVipIv.setVisibility(VISIBLE);
        }else {
            headerVipIv.setVisibility(GONE);
        }

    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The text is the topic followed directly by the title, with no separator; the title passes
     * through StringUtil.nonNull first. Only this method makes the description visible, and
     * setData never hides it again.
     */
    public void setVideoDesc(POLive live) {
        videoDescTv.setText(live.getTopic() + StringUtil.nonNull(live.getTitle()));
        videoDescTv.setVisibility(VISIBLE);
    }

    enum LiveStatus {
        LIVE, REPLAY
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The binder attaches this method to the header image through a debounced listener. It reads
     * the live field, so setData must have run first. It passes the host uid and the constant 1 to
     * OthersDetailsActivity.createIntent.
     */
    @OnClick(R.id.header_iv)
    public void onClick() {
        getContext().startActivity(OthersDetailsActivity.createIntent(getContext(), live.getMaster().getUid(), 1));
    }
}
