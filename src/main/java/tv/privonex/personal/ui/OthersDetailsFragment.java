/*
 * Shows another member's profile: a header with their details above a two-column grid of their
 * lives, and a bottom bar to follow, message or block them. initView reads the uid and isLive
 * arguments, builds the presenters, the header and the adapter, and starts a refresh. Each refresh
 * result reloads the member, and onMemberLoaded fills in the header and the button labels. Follow
 * and block results come back through callbacks that change the cached member's flags and relabel
 * the buttons. A sticky EBORefreshList event starts a new refresh, and callbacks that touch views
 * first check isContextAlive.
 */
package tv.privonex.personal.ui;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.privonex.R;
import tv.privonex.base.po.POListData;
import tv.privonex.base.po.POLive;
import tv.privonex.base.po.POMember;
import tv.privonex.base.ui.BaseFragment;
import tv.privonex.base.view.recycler.BRecyclerView;
import tv.privonex.base.view.recycler.LoadingMoreFooter;
import tv.privonex.personal.widget.DetailsHeadItemTwo;
import tv.privonex.po.eventbus.EBORefreshList;

import unnamed.ActionResultCallback;
import unnamed.AppUtil;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.FollowPresenter;
import unnamed.GridSpaceDecoration;
import unnamed.LatestLiveAdapter;
import unnamed.LiveListCallback;
import unnamed.LiveListPresenter;
import unnamed.Logger;
import unnamed.CommonDialog;
import unnamed.ToastUtil;

/**
 * Acts as the callback for both presenters it creates, each of which receives this in its
 * constructor.
 */
public class OthersDetailsFragment extends BaseFragment implements ActionResultCallback, LiveListCallback {

    @BindView(R.id.othersdetails_recyclerview)
    BRecyclerView mrecyclerView;
    @BindView(R.id.othersdetails_Focus)
    TextView othersdetailsFocus;
    @BindView(R.id.othersdetails_Direct_messages)
    TextView othersdetailsDirectMessages;
    @BindView(R.id.othersdetails_shielding)
    TextView othersdetailsShielding;
    @BindView(R.id.othersdetails_bottom)
    LinearLayout othersdetailsBottom;
    /**
     * The profile being shown, set from the arguments by loadArguments.
     */
    String userId;
    /**
     * Null until the first onMemberLoaded; onClick ignores every tap while it is null.
     */
    POMember member;
    FollowPresenter followPresenter;
    DetailsHeadItemTwo headItem;
    LatestLiveAdapter adapter;
    LiveListPresenter livesPresenter;
    /**
     * Passed on to the header item as it is. newInstance(uid) always stores 0.
     */
    int isLive;

    /**
     * The values go into the arguments Bundle, not into fields, so they survive the system
     * recreating the fragment.
     */
    public static OthersDetailsFragment newInstance(String uid, int isLive) {
        Bundle arguments = new Bundle();
        arguments.putString("uid", uid);
        arguments.putInt("isLive", isLive);
        OthersDetailsFragment fragment = new OthersDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static OthersDetailsFragment newInstance(String uid) {
        Bundle arguments = new Bundle();
        arguments.putString("uid", uid);
        arguments.putInt("isLive", 0);
        OthersDetailsFragment fragment = new OthersDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Must run before anything reads userId, which is why initView calls it first. getInt yields 0
     * when isLive is absent.
     */
    public void loadArguments() {
        Bundle arguments = getArguments();
        userId = arguments.getString("uid");
        isLive = arguments.getInt("isLive");
    }

    @Override
    protected int getContentView() {
        return R.layout.othersdetails_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        loadArguments();
        // Called before register, because registering delivers any sticky EBORefreshList still
        // posted straight to onPraiseEventToRefresh.
        EBORefreshList.removeRefreshListPraiseEvent();
        EventBus.getDefault().register(this);

        this.followPresenter = new FollowPresenter(this);
        this.headItem = new DetailsHeadItemTwo(getContext(), 2, isLive);
        this.adapter = new LatestLiveAdapter();
        this.livesPresenter = new LiveListPresenter(this);
        // Lives are requested sorted by time.
        livesPresenter.setParam("sort", "time");

        // Builds a two-column grid with 7dp and 10dp spacing converted to pixels for this screen.
        // livesPresenter is the loader that pages come from, and its results return through
        // onRefreshResult and onLoadMoreResult.
        this.mrecyclerView.withLayoutManager(new GridLayoutManager(getContext(), 2)).withItemDecoration(GridSpaceDecoration
                .forGrid(DensityUtil.dp2px(getContext(), 7.0F), DensityUtil.dp2px(getContext(), 10.0F), 2))
                .withAdapter(adapter).withLoader(livesPresenter)
                .withFooter(new LoadingMoreFooter(getContext()))
                .setHeader(headItem).build();
        // The first refresh also loads the member, through onRefreshResult.
        mrecyclerView.autoRefresh(true);

        // No follow / message / block actions on one's own profile
        if (userId.equals(POMember.getInstance().getBeke_userid())) {
            othersdetailsBottom.setVisibility(View.GONE);
        }
    }



    /**
     * Runs after the loadMember issued by each refresh. The chat user-info cache is updated even
     * when the view is gone, so chat shows the latest nickname and avatar.
     */
    @Override
    public void onMemberLoaded(POMember member) {
        if(isContextAlive()){
            this.member = member;
            headItem.setData(member);
            updateButtons();
        }
        UserInfo userInfo = new UserInfo(member.getBeke_userid(), member.getBeke_nickname(), Uri
                .parse(member.getProfileImg()));
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    @Override
    public void onFailed(String message) {
      ToastUtil.show(message);
    }

    /**
     * Changes only the cached flag; the next refresh reloads the member from the server.
     */
    @Override
    public void onBlocked() {
        if(isContextAlive()){
            member.setIsBlack(1);
            updateButtons();
        }
    }

    @Override
    public void onUnblocked() {
        if(isContextAlive()){
            member.setIsBlack(0);
            updateButtons();
        }
    }

    /**
     * Reloads the member on every refresh, so the header and button labels follow the latest
     * server state. setHasMore(true) lets paging start again after an earlier end of list.
     */
    @Override
    public void onRefreshResult(boolean success, POListData<POLive> response) {
        if(isContextAlive()){
            livesPresenter.loadMember(userId);
            mrecyclerView.refreshComplete();
            if (success) {
                // A refresh replaces the whole list, and later pages are appended through
                // onLoadMoreResult.
                adapter.setItems(response.getList());
                adapter.notifyDataSetChanged();
            }
            mrecyclerView.setHasMore(true);
        }

    }

    /**
     * A null or empty page adds nothing but still applies its hasMore. A failed page leaves
     * hasMore unchanged.
     */
    @Override
    public void onLoadMoreResult(boolean success, POListData<POLive> response) {
        if(isContextAlive()){
            mrecyclerView.loadMoreComplete();
            if (success) {
                if (response.getList() != null && response.getList().size() > 0) {
                    adapter.addItems(response.getList());
                }
                mrecyclerView.setHasMore(response.hasMore());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Requires member to be set. An isBlack value of 1 gives the blocked label and any other value
     * the unblocked one; the follow state is a boolean.
     */
    public void updateButtons() {
        if (member.getIsBlack() == 1) {
            othersdetailsShielding.setText("已拉黑");
        } else {
            othersdetailsShielding.setText("拉黑");
        }
        if (member.getIsFollowed()) {
            othersdetailsFocus.setText("已关注");
        } else {
            othersdetailsFocus.setText("关注");
        }

    }

    @OnClick({R.id.othersdetails_Focus, R.id.othersdetails_Direct_messages, R.id.othersdetails_shielding})
    public void onClick(View view) {
        // Every action below needs the loaded member, so taps before the first load do nothing.
        if (member == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.othersdetails_Focus:
                // Follow toggles on the cached flag and is skipped when AppUtil.isFastClick()
                // returns true, on top of the binder's debounce.
                if (!AppUtil.isFastClick()){
                    if(member.getIsFollowed()){
                        followPresenter.unfollow(member.getBeke_userid());
                    }else {
                        followPresenter.follow(member.getBeke_userid());
                    }
                }

                break;
            case R.id.othersdetails_Direct_messages:
                // Chats with userId from the arguments and passes the loaded nickname.
                RongIM.getInstance().startPrivateChat(getContext(),
                        userId, member.getBeke_nickname());
                break;
            case R.id.othersdetails_shielding:
                // Unblocking is sent at once. Blocking first asks for confirmation and runs only
                // on the positive button.
                if (member.getIsBlack() == 1) {
                    livesPresenter.unblockMember(member.getBeke_userid());
                } else {
                    new CommonDialog.Builder(getContext())
                            .setMessage("确定要拉入黑名单吗？")
                            .setNegativeButton(getString(R.string.cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                            .setPositiveButton(getString(R.string.determine),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Blocks by userId; the dialog is dismissed after the
                                            // request is made.
                                            livesPresenter.blockUser(userId);
                                            dialog.dismiss();
                                        }
                                    })
                            .create().show();
                }
                break;
        }
    }

    /**
     * Sets the cached flag locally instead of reloading the member.
     */
    @Override
    public void onFollowed(boolean success, String message) {
        if(isContextAlive()){
            member.setIsFollowed(true);
            updateButtons();
        }

    }

    /**
     * A failure only shows the message; the labels stay as they were.
     */
    @Override
    public void onFollowFailed(boolean success, String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onUnfollowed(boolean success, String message) {
        if(isContextAlive()){
            member.setIsFollowed(false);
            updateButtons();
        }

    }

    @Override
    public void onUnfollowFailed(boolean success, String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so an event posted while this fragment was not registered still arrives when it
     * registers. The event is removed before the refresh so it is not delivered again, and any
     * exception is only logged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPraiseEventToRefresh(EBORefreshList event) {
        try {
            EBORefreshList.removeRefreshListPraiseEvent();
            if (event != null) {
                mrecyclerView.autoRefresh(true);
            }
        } catch (Exception e) {
            Logger.logError("" + e.getMessage());
        }
    }
}
