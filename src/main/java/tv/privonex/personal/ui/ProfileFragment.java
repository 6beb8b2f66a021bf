/*
 * Shows the signed-in user's own profile: a header, a row of DefendUserImgs images, and line items
 * for works, level, coins and, when the config allows, earnings. initView builds the header, the
 * pull-to-refresh header and the line items, then asks CurrentUserPresenter to load the current
 * user. A pull repeats that load, and onComplete redraws everything from the POMember singleton
 * through refreshData. onResume and refreshIfLoaded redraw only once the singleton holds a
 * DefendUserImgs list, since refreshData loops over it. Follow events from EventBus change the
 * follow count on both the header and the singleton.
 */
package tv.privonex.personal.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.privonex.R;
import tv.privonex.base.po.POMember;
import tv.privonex.base.ui.BaseFragment;
import tv.privonex.money.ui.MyCoinsActivity;
import tv.privonex.personal.widget.DetailsHeadItem;
import tv.privonex.po.FocusOnEventBean;
import tv.privonex.po.POConfig;

import unnamed.ImageDownloader;
import org.greenrobot.eventbus.EventBus;
import unnamed.LineItemBuilder;
import unnamed.CurrentUserPresenter;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import unnamed.ResultCallback;
import unnamed.DensityUtil;
import unnamed.ViewUtil;

/**
 * Serves as the pull handler, as the click listener for the guardian row and as the presenter's
 * result callback.
 */
public class ProfileFragment extends BaseFragment implements PtrHandler, View.OnClickListener,
    ResultCallback {

  @BindView(R.id.mypersonal_guardian_linadd)
  LinearLayout mypersonalGuardianLinadd;
  @BindView(R.id.mypersonal_guardian_lin)
  LinearLayout mypersonalGuardianLin;
  /**
   * Created by itemFactory in initView, not by the binder. earningsView stays null when exchange
   * is hidden.
   */
  TextView videosView;
  TextView coinsView;
  TextView earningsView;
  ImageView levelImage;
  LineItemBuilder itemFactory;
  @BindView(R.id.mypersonal_lin1)
  LinearLayout mypersonalLin1;
  @BindView(R.id.mypersonal_lin2)
  LinearLayout mypersonalLin2;
  CurrentUserPresenter profilePresenter;

  @BindView(R.id.mypersonal_guardian_refresh)
  PtrFrameLayout ptrFrame;
  DetailsHeadItem headItem;
  @BindView(R.id.mypersonal_lin_head)
  LinearLayout mypersonalLinHead;


  /**
   * Public no-argument constructor, which the system needs to recreate the fragment.
   */
  public ProfileFragment() {
  }

  public static ProfileFragment newInstance() {
    return new ProfileFragment();
  }

  @Override protected int getContentView() {
    return R.layout.mypersonal_activity;
  }

  @Override protected void initView() {
    super.initView();

    EventBus.getDefault().register(this);

    this.itemFactory = new LineItemBuilder(getContext());
    this.profilePresenter = new CurrentUserPresenter(this);

    headItem = new DetailsHeadItem(getContext(),1,0);
    mypersonalLinHead.addView(headItem);

    setupRefreshHeader();

    // Each block starts and ends with a divider, and one divider sits between every two lines.
    itemFactory.addGrayDivider(mypersonalLin1);
    videosView = itemFactory.addTextLine(mypersonalLin1, new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(OthersDetailsActivity.createIntent(getContext(), POMember.getInstance(), 6, 1));
      }
    }, getString(R.string.mywork));
    itemFactory.addGrayDivider(mypersonalLin1);
    levelImage = itemFactory.addImageLine(mypersonalLin1, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getContext().startActivity(OthersDetailsActivity.createIntent(getContext(),
                POMember.getInstance(), 5));
      }
    }, getString(R.string.mylevel));
    itemFactory.addGrayDivider(mypersonalLin1);
    itemFactory.addGrayDivider(mypersonalLin2);
    coinsView = itemFactory.addTextLine(mypersonalLin2, new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(MyCoinsActivity.createIntent(getContext()));
      }
    }, getString(R.string.mycoins));
	    itemFactory.addGrayDivider(mypersonalLin2);


	    // The earnings line only shows when the config allows exchange
	    if (POConfig.getInstance().getShow_exchange() != 0) {
		    earningsView = itemFactory.addTextLine(mypersonalLin2, new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
				    startActivity(MyIncomeActivity.newIntent(getContext()));
			    }
		    }, getString(R.string.earnings));

		    itemFactory.addGrayDivider(mypersonalLin2);
	    }

    // Only the guardian row uses this fragment's onClick.
    mypersonalGuardianLin.setOnClickListener(this);
    // The first load runs with no pull gesture. onComplete and onError close the refresh header
    // either way.
    profilePresenter.loadCurrentUser();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.mypersonal_guardian_lin:
        getContext().startActivity(OthersDetailsActivity.createIntent(getContext(),
                POMember.getInstance().getBeke_userid(),4));
        break;
    }
  }

  /**
   * A pull starts a refresh only when the content is scrolled to its top, as the library's default
   * check decides.
   */
  @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
  }

  /**
   * Makes the same load as initView; the result arrives at onComplete or onError.
   */
  @Override public void onRefreshBegin(PtrFrameLayout frame) {
    profilePresenter.loadCurrentUser();
  }

  private void setupRefreshHeader() {
    MaterialHeader header = new MaterialHeader(getContext());
    int[] colors = getResources().getIntArray(R.array.refresh_progress_bar_colors);
    header.setColorSchemeColors(colors);
    // Full width and its own height.
    header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    header.setPadding(0, DensityUtil.dp2px(getContext(), 15.0F), 0, DensityUtil.dp2px(getContext(), 10.0F));
    header.setPtrFrameLayout(ptrFrame);
    // The header takes 500 ms to close after refreshComplete.
    ptrFrame.setDurationToCloseHeader(500);
    ptrFrame.setHeaderView(header);
    // Registered as a UI handler so the header follows the pull progress.
    ptrFrame.addPtrUIHandler(header);
    ptrFrame.setEnabledNextPtrAtOnce(false);
    ptrFrame.setPtrHandler(this);
    ptrFrame.setEnabledNextPtrAtOnce(false);
  }

  /**
   * Everything is redrawn from the POMember singleton, not from a returned value.
   */
  @Override public void onComplete() {
    if(isContextAlive()){
      ptrFrame.refreshComplete();
		  refreshData();
      headItem.setData(POMember.getInstance());
    }

  }

  /**
   * On error the shown data stays as it was, and only the refresh header is closed.
   */
  @Override public void onError(int errcode, String message) {
    if(isContextAlive()){
      ptrFrame.refreshComplete();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Redraws only when DefendUserImgs is non-null, because refreshData loops over it.
    if(POMember.getInstance().getDefendUserImgs() != null){
	    refreshData();
	    headItem.setData(POMember.getInstance());
    }
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Each event changes the count by one on the header and in the singleton. For example, a count
   * of 10 with isFocuson true shows 11 and stores 11.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(FocusOnEventBean event) {
    if(isContextAlive()){
      if(event.isFocuson()){
        headItem.setFocusNum(POMember.getInstance().getFollow()+1);
        POMember.getInstance().setFollow(POMember.getInstance().getFollow()+1);
      }else{

        headItem.setFocusNum(POMember.getInstance().getFollow()-1);
        POMember.getInstance().setFollow(POMember.getInstance().getFollow()-1);
      }
    }
  }

  public void refreshData(){
    // Clears the old images first so repeated redraws don't stack duplicates.
    mypersonalGuardianLinadd.removeAllViews();
    for (int i = 0; i < POMember.getInstance().getDefendUserImgs().size(); i++) {
      // One inflated image per entry, in list order; an empty list leaves the row empty.
      View view = LinearLayout.inflate(getContext(), R.layout.mypersonal_image, null);
      SimpleDraweeView draweeView = (SimpleDraweeView) view.findViewById(R.id.mypersonal_image);
      draweeView.setImageURI(ImageDownloader
          .toUri(POMember.getInstance().getDefendUserImgs().get(i)));
      mypersonalGuardianLinadd.addView(view);
    }

    // Appending an empty string turns the count into text.
    videosView.setText(POMember.getInstance().getVideos() + "");
    coinsView.setText(String.valueOf(POMember.getInstance().getBeikeNum()));
	  coinsView.setTextColor(ViewUtil.getColor(getActivity(), R.color.beke_color));

	  // earningsView exists only if exchange was shown when initView ran.
	  if (earningsView != null) {
		  earningsView.setText(String.valueOf(POMember.getInstance().getZhenzhuNum()));
		  earningsView.setTextColor(ViewUtil.getColor(getActivity(), R.color.beke_color));
	  }
    // Level badge drawable, level 1 at the least
    Drawable levelBadge = ViewUtil.getDrawable(getContext(), getContext().getResources().getIdentifier(
        "level_" + (POMember.getInstance().getFanLevel() <= 0
            ? 1
            : POMember.getInstance().getFanLevel()), "drawable", "tv.privonex"));
    // For example, a FanLevel of 3 looks up the drawable level_3, while 0 or -2 looks up level_1.
    // The bounds are set to the drawable's intrinsic size.
    levelBadge.setBounds(0, 0, levelBadge.getIntrinsicWidth(), levelBadge.getIntrinsicHeight());
    levelImage.setImageDrawable(levelBadge);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);

    return view;
  }

  /**
   * For callers outside the fragment; it uses the same guard and redraw as onResume.
   */
  public void refreshIfLoaded(){
    if(POMember.getInstance().getDefendUserImgs()!=null){
	    refreshData();
	    headItem.setData(POMember.getInstance());
    }
  }
}
