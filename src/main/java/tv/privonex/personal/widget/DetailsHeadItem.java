/*
 * A profile header view that shows a member's avatar, background, nickname, number, gender, level,
 * description and follow counts, and routes header taps to other screens. The constructor's init
 * inflates and binds the layout, shows the settings button when pageType is 1, and tries to use
 * the hosting context as a FragmentSwitcher. setData stores the member that the focus, fans and
 * live taps read, and makes an avatar tap open ZoomActivity with the profile image. For pageType
 * 2, setData also shows the back button and, when the member is live and viewSource is not 1, the
 * live button.
 */
package tv.privonex.personal.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;
import tv.privonex.base.po.POLive;
import tv.privonex.base.po.POMember;
import tv.privonex.live.play.ui.LiveShowActivity;
import tv.privonex.personal.ui.MyFansFragment;
import tv.privonex.personal.ui.MyFocusOnActivity;
import tv.privonex.personal.ui.OthersDetailsActivity;
import tv.privonex.personal.ui.SetActivity;
import tv.privonex.personal.ui.ZoomActivity;

import unnamed.FragmentSwitcher;
import unnamed.ImageDownloader;
import unnamed.ScreenUtil;
import unnamed.ViewUtil;

public class DetailsHeadItem extends LinearLayout {
  @BindView(R.id.personal_head_nickname)
  TextView personalHeadNickname;
  @BindView(R.id.personal_head_level)
  ImageView personalHeadLevel;
  @BindView(R.id.personal_head_sex)
  ImageView personalHeadSex;
  @BindView(R.id.personal_head_id)
  TextView personalHeadId;
  @BindView(R.id.personal_head_introduction)
  TextView personalHeadIntroduction;
  @BindView(R.id.personal_head_fans)
  TextView personalHeadFans;
  @BindView(R.id.personal_head_focus)
  TextView personalHeadFocus;
  @BindView(R.id.personal_head_focus_lin)
  LinearLayout personalHeadFocusLin;
  @BindView(R.id.personal_head_fans_lin)
  LinearLayout personalHeadFansLin;
  @BindView(R.id.personal_head_setting)
  ImageView personalHeadSetting;
  /**
   * Null until setData; the focus and fans branches do nothing while it is null.
   */
  POMember member;
  @BindView(R.id.personal_head_image)
  SimpleDraweeView personalHeadImage;
  @BindView(R.id.personal_head_bac)
  SimpleDraweeView personalHeadBac;
  @BindView(R.id.personal_head_live)
  TextView personalHeadLive;
  @BindView(R.id.personal_head_back)
  ImageView personalHeadBack;

  /**
   * Value 1 shows the settings button in init; value 2 shows the back and possibly the live button
   * in setData.
   */
  int pageType;
  /**
   * In setData, value 1 keeps the live button hidden even for a member who is live.
   */
  int viewSource;
  Context context;
  /**
   * Stays null when the context cannot be cast; only the focus and fans branches for another
   * member's profile call it.
   */
  FragmentSwitcher host;

  public DetailsHeadItem(Context context, int pageType, int viewSource) {
    super(context);
    init(context, pageType, viewSource);
  }

  public void init(Context context, int pageType, int viewSource) {
    this.context = context;
    this.pageType = pageType;
    this.viewSource = viewSource;
    LayoutInflater.from(context).inflate(R.layout.personal_head, this);
    this.setLayoutParams(new RecyclerView.LayoutParams(ScreenUtil.getScreenWidth(context), LayoutParams.WRAP_CONTENT));
    ButterKnife.bind(this);
    if (this.pageType == 1) {
      personalHeadSetting.setVisibility(View.VISIBLE);
    }
    try {
      // The ClassCastException from a context that is not a FragmentSwitcher is swallowed here,
      // leaving host null.
      host = (FragmentSwitcher) getContext();
    } catch (Exception e) {

    }

  }

  @OnClick({R.id.personal_head_focus_lin, R.id.personal_head_fans_lin, R.id.personal_head_setting, R.id.personal_head_live, R.id.personal_head_back})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.personal_head_focus_lin:
        if (member != null) {
          // For the user's own profile (same id as the POMember singleton) a new activity is
          // started; for another member a MyFansFragment is shown in the host, with mode 2 here
          // and 1 in the fans branch.
          if (member.getBeke_userid().equals(POMember.getInstance().getBeke_userid())) {
            getContext().startActivity(MyFocusOnActivity.createIntent(getContext(), member.getBeke_userid()));
          } else {
            host.switchTo(MyFansFragment.newInstance(member.getBeke_userid(), 2));
          }
        }
        break;
      case R.id.personal_head_fans_lin:
        if (member != null) {
          if (member.getBeke_userid().equals(POMember.getInstance().getBeke_userid())) {
            // On the user's own profile the fans tap opens OthersDetailsActivity with extra
            // arguments 3 and 1 rather than a fragment.
            getContext().startActivity(OthersDetailsActivity.createIntent(getContext(), member.getBeke_userid(), 3, 1));
          } else {
            host.switchTo(MyFansFragment.newInstance(member.getBeke_userid(), 1));
          }
        }
        break;
      case R.id.personal_head_setting:
        getContext().startActivity(SetActivity.newIntent(getContext()));
        break;
      case R.id.personal_head_live:
        // Needs setData to have run and the member to carry a live view, since every line below
        // reads from them. The member's live-room details and a master summary are copied into a
        // new POLive, which is passed as the "bean" extra.
        POLive poLive = new POLive();
        poLive.setTopic(member.getLiveView().getTopic());
        poLive.setStream_addr(member.getLiveView().getStream_addr());
        poLive.setId(member.getLiveView().getId());
        poLive.setCover(member.getLiveView().getCover());
        poLive.setIs_vip(member.getIs_vip());
        poLive.setTitle(member.getLiveView().getTitle());
        poLive.setRoom_admin(member.getLiveView().getRoom_admin());
        poLive.setRoom_id(member.getLiveView().getRoom_id());
        // is_live is forced to 1, and follow_state becomes the string "1" or "0" from the follow
        // flag.
        poLive.setIs_live(1);
        poLive.setShare_addr(member.getLiveView().getShare_addr());
        poLive.setFollow_state(String.format("%d", member.getIsFollowed() ? 1 : 0));
        poLive.setReceive(member.getReceive());
        poLive.setOnline_users(member.getLiveView().getOnline_users());
        poLive.setCity(member.getLiveView().getCity());
        POLive.MasterBean masterBean = new POLive.MasterBean();
        masterBean.setUid(member.getBeke_userid());
        masterBean.setNick_name(member.getBeke_nickname());
        masterBean.setFan_level(member.getFanLevel());
        masterBean.setDescription(member.getDescription());
        masterBean.setMaster_level(member.getMasterLevel());
        masterBean.setGender(member.getGender());
        masterBean.setAvatar(member.getProfileImg());
        masterBean.setPid(member.getPopularNo());
        poLive.setMaster(masterBean);
        Intent intent = new Intent(getContext(), LiveShowActivity.class);
        intent.putExtra("bean", poLive);
        getContext().startActivity(intent);
        break;
      case R.id.personal_head_back:
        ((Activity) context).onBackPressed();
        break;
    }
  }


  public void setData(POMember member) {
    this.member = member;
    if (pageType == 2) {
      // A live member (islive 1) gets the live button unless viewSource is 1; other page types
      // leave both buttons as the layout set them.
      if (member.getIslive() == 1&&viewSource!=1) {
        personalHeadLive.setVisibility(View.VISIBLE);
      } else {
        personalHeadLive.setVisibility(View.GONE);
      }
      personalHeadBack.setVisibility(View.VISIBLE);
    }
    personalHeadBac.setImageURI(ImageDownloader.toUri(member.getProfileImg()));
    personalHeadImage.setImageURI(ImageDownloader.toUri(member.getProfileImg()));
    personalHeadNickname.setText(member.getBeke_nickname());
    personalHeadId.setText("贝壳号:" + member.getPopularNo());
    // Gender 0 hides the icon, 1 shows tag_man, and any other value shows tag_woman.
    if (member.getGender() == 0) {
      personalHeadSex.setVisibility(View.GONE);
    } else if (member.getGender() == 1) {
      personalHeadSex.setVisibility(View.VISIBLE);
      personalHeadSex.setImageResource(R.drawable.tag_man);
    } else {
      personalHeadSex.setVisibility(View.VISIBLE);
      personalHeadSex.setImageResource(R.drawable.tag_woman);
    }
    personalHeadIntroduction.setText(member.getDescription());
    // Appending "" turns the count into its decimal string; setText(int) would instead treat the
    // number as a string resource id.
    personalHeadFans.setText(member.getFans() + "");
    personalHeadFocus.setText(member.getFollow() + "");
    // Looks up the drawable named level_N in the tv.privonex package. Fan level 5 gives level_5, and 0
    // or below falls back to level_1.
    Drawable drawable = ViewUtil.getDrawable(getContext(), getContext().getResources().getIdentifier("level_" + (member.getFanLevel() > 0 ? member.getFanLevel() : 1), "drawable", "tv.privonex"));
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    personalHeadLevel.setImageDrawable(drawable);
    // A new listener replaces the previous one on each setData call, and it captures this call's
    // member parameter.
    personalHeadImage.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opening also skips the transition, matching ZoomActivity.finish, which skips its own.
        getContext().startActivity(ZoomActivity.newIntent(getContext(), member.getProfileImg()));
        ((Activity)getContext()).overridePendingTransition(0, 0);
      }
    });
  }

  /**
   * Updates only the follow count text and leaves the stored member unchanged.
   */
  public void setFocusNum(int focusNum) {
    personalHeadFocus.setText(focusNum + "");
  }
}
