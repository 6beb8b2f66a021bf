/*
 * Builds a profile header row for a RecyclerView and fills it from a POMember. init inflates the
 * layout, binds the views and nests a DetailsHeadItem. It then uses a LineItemBuilder to append a
 * level line and, for isLive 0, a works line, each with a click handler that switches the host to
 * another fragment. setData stores the member that those handlers and onClick read, then fills the
 * three image slots, the works count and the level icon. Clicks that arrive before setData are
 * ignored because member is still null.
 */
package tv.privonex.personal.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import tv.privonex.base.po.POMember;
import tv.privonex.personal.ui.MyWorkFragment;
import tv.privonex.personal.ui.MygradesFragment;
import tv.privonex.personal.ui.WatchListFragment;

import unnamed.FragmentSwitcher;
import unnamed.ImageDownloader;
import unnamed.LineItemBuilder;
import unnamed.ScreenUtil;
import unnamed.ViewUtil;

public class DetailsHeadItemTwo extends LinearLayout {
    Context context;
    DetailsHeadItem headItem;
    LineItemBuilder itemBuilder;
    int isLive;

    public DetailsHeadItemTwo(Context context, int pageType, int isLive) {
        super(context);
        init(context, pageType, isLive);
    }

    @BindView(R.id.personal_head_center_head)
    LinearLayout personalHeadCenterHead;
    @BindView(R.id.personal_head_center_linadd)
    LinearLayout personalHeadCenterLinadd;
    @BindView(R.id.personal_head_center_lin)
    LinearLayout personalHeadCenterLin;
    @BindView(R.id.personal_head_center_lin1)
    LinearLayout personalHeadCenterLin1;
    int pageType;
    TextView videosView;
    ImageView levelView;
    POMember member;
    /**
     * Taken from getContext() in init, so the context must implement FragmentSwitcher or init
     * throws a ClassCastException.
     */
    private FragmentSwitcher host;

    public void init(Context context, int pageType, int isLive) {
        this.context = context;
        this.pageType = pageType;
        this.isLive = isLive;
        host = ((FragmentSwitcher) getContext());
        // The layout must be inflated into this view before ButterKnife.bind, which looks up the
        // annotated fields in it; until then those fields are null.
        LayoutInflater.from(context).inflate(R.layout.personal_head_center, this);
        // The row takes the full screen width and wraps its content in height, as a RecyclerView
        // row.
        setLayoutParams(new RecyclerView.LayoutParams(ScreenUtil.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        itemBuilder = new LineItemBuilder(getContext());
        headItem = new DetailsHeadItem(context, pageType, isLive);
        personalHeadCenterHead.addView(headItem);
        itemBuilder.addGrayDivider(personalHeadCenterLin1);
        // addImageLine returns the ImageView that setData later fills with the level drawable.
        levelView = itemBuilder.addImageLine(personalHeadCenterLin1, new OnClickListener() {
            @Override
            public void onClick(View v) {
              if(member != null){
                host.switchTo(MygradesFragment.newInstance(member));
              }
            }
        },"他的等级");

        itemBuilder.addGrayDivider(personalHeadCenterLin1);
       // Only isLive 0 gets the works item. Otherwise videosView stays null, which is why
       // setData checks it.
       if(isLive == 0){
           videosView = itemBuilder.addTextLine(personalHeadCenterLin1, new OnClickListener() {
               @Override
               public void onClick(View v) {
                   if(member != null){
                       host.switchTo(MyWorkFragment.newInstance(member, 2));
                   }
               }
           },"他的作品");
           itemBuilder.addGrayDivider(personalHeadCenterLin1);
       }
    }

    @OnClick(R.id.personal_head_center_lin)
    public void onClick() {
        if(member != null){
            // Opens the watch list for this member's user id and passes isLive through unchanged.
            host.switchTo(WatchListFragment.newInstance(member.getBeke_userid(), isLive));
        }
    }
    /**
     * member must be non-null, and so must its list of images. Each call first clears the image
     * row, so repeated calls do not pile up views.
     */
    public void setData(POMember member) {
        this.member = member;
        headItem.setData(member);
        personalHeadCenterLinadd.removeAllViews();
        // Every image in the list gets a slot, even beyond three. With one image, this loop adds
        // one view and the loop below adds two placeholders; with three or more images, 3 minus
        // the size is zero or negative and the loop below adds none.
        for (int i = 0; i < member.getDefendUserImgs().size(); i++) {
            View view = View.inflate(getContext(), R.layout.mypersonal_image,null);
            SimpleDraweeView image = (SimpleDraweeView)view.findViewById(R.id.mypersonal_image);
            image.setImageURI(ImageDownloader.toUri(member.getDefendUserImgs().get(i)));
            personalHeadCenterLinadd.addView(view);
        }

        // fill the remaining of the three slots with placeholder images
        for (int i = 0; i < 3 - member.getDefendUserImgs().size(); i++){
            View view = View.inflate(getContext(), R.layout.mypersonal_image,null);
            SimpleDraweeView image = (SimpleDraweeView)view.findViewById(R.id.mypersonal_image);
            image.setImageURI(ImageDownloader.toResourceUri(R.drawable.zhanwei_03));
            personalHeadCenterLinadd.addView(view);
        }

        if(videosView != null){
            // Concatenating with an empty string turns the count into text for setText.
            videosView.setText(""+member.getVideos());
        }
        // A fan level of zero or below falls back to level_1. For example, level 5 looks up the
        // drawable named "level_5" in package tv.privonex.
        Drawable drawable = ViewUtil.getDrawable(getContext(),getContext().getResources().getIdentifier("level_"+(member.getFanLevel() <= 0?1:member.getFanLevel()), "drawable", "tv.privonex"));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        levelView.setImageDrawable(drawable);
    }
}
