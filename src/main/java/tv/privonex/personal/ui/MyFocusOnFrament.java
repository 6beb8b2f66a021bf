/*
 * Shows the paged list of users a given user follows and turns each row's button into an unfollow
 * request; a confirmed unfollow removes that row. newInstance stores the uid, and initView reads
 * it, builds the title and connects a FocusListPresenter for /user_follow_list to the recycler
 * view. Replies from the recycler view land in onRefreshResult and onLoadMoreResult. Row taps open
 * OthersDetailsActivity, and FollowPresenter reports unfollow results to onUnfollowed or
 * onUnfollowFailed.
 */
package tv.privonex.personal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.privonex.R;
import tv.privonex.base.po.POListData;
import tv.privonex.base.ui.BaseFragment;
import tv.privonex.base.view.HeaderView;
import tv.privonex.base.view.recycler.BRecyclerView;
import tv.privonex.base.view.recycler.LoadingMoreFooter;
import tv.privonex.po.POFocusOn;

import unnamed.ActionResultCallback;
import unnamed.DividerItemDecoration;
import unnamed.FocusListAdapter;
import unnamed.FocusListCallback;
import unnamed.FocusListPresenter;
import unnamed.FollowPresenter;
import unnamed.ImageLoadCallback;
import unnamed.ItemClickRegistry;
import unnamed.ToastUtil;

public class MyFocusOnFrament extends BaseFragment implements ActionResultCallback, ImageLoadCallback, FocusListCallback {
    @BindView(R.id.myfocuson_title)
    HeaderView myfocusonTitle;//标题栏 用户所粉的 主播
    @BindView(R.id.myfocuson_recyclerview)
    BRecyclerView myfocusonRecyclerview;//列表 用户所粉的 主播
    FocusListPresenter listLoader;
    FollowPresenter followPresenter;

    int unfollowPosition;//正在取消关注的条目位置
    String userId;
    FocusListAdapter itemAdapter;
    /**
     * Kept as a field so onRefreshResult can set the footer's state directly.
     */
    LoadingMoreFooter footer;

    public static MyFocusOnFrament newInstance(String uid) {
        MyFocusOnFrament fragment = new MyFocusOnFrament();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs newInstance's arguments. A fragment created without them has null arguments, and this
     * throws NullPointerException.
     */
    public void loadArguments() {
        Bundle bundle = getArguments();
        userId = bundle.getString("uid");
    }

    @Override
    protected int getContentView() {
        return R.layout.myfocuson_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        loadArguments();
        setupTitle();

        String url = "/user_follow_list";

        followPresenter = new FollowPresenter(this);

        listLoader = new FocusListPresenter(this, url);
        listLoader.setParam("", userId);

        itemAdapter = new FocusListAdapter(this, 2);

        footer = new LoadingMoreFooter(getContext());
        myfocusonRecyclerview.withAdapter(itemAdapter)
                .withLoader(listLoader)
                .withItemDecoration(new DividerItemDecoration(getContext(), R.drawable.shape_divider_1dp))
                .withFooter(footer)
                .build();
        myfocusonRecyclerview.setRefreshEnabled(true);
        myfocusonRecyclerview.autoRefresh(true);

        myfocusonRecyclerview.setOnItemClickListener(new ItemClickRegistry.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's user id opens OthersDetailsActivity as a new activity instead of
                // switching fragments in the host.
                POFocusOn user = (POFocusOn) itemAdapter.getItem(position);
                startActivity(OthersDetailsActivity.createIntent(getContext(), user.getUser_id(), 1));
            }
        });
    }

    public void setupTitle() {
        myfocusonTitle.setLeftButton(R.drawable.nav_back);
        myfocusonTitle.setTitle(getString(R.string.focus));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * This fragment never calls follow, so both follow callbacks stay empty.
     */
    @Override
    public void onFollowed(boolean success, String msg) {

    }

    @Override
    public void onFollowFailed(boolean success, String msg) {

    }


    @Override
    public void onUnfollowed(boolean success, String msg) {
        if (!isContextAlive()) return;
        // The success flag is not read. Removal relies on unfollowPosition still indexing the row
        // that was tapped, and notifyDataSetChanged then redraws the whole list.
        itemAdapter.removeItem(unfollowPosition);
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUnfollowFailed(boolean success, String msg) {
        if (!isContextAlive())
            return;
        // A failure only shows the message, and the row stays in the list.
        ToastUtil.show(msg);
    }

    @Override
    public void onRefreshResult(boolean isRefresh, POListData<POFocusOn> data) {
        if (!isContextAlive()) return;
        myfocusonRecyclerview.refreshComplete();
        if (isRefresh) {
            if (data.getList() != null && data.getList().size() > 0) {
                itemAdapter.clear();
                itemAdapter.addItems(data.getList());
                // Same paging rule as the fans list: fewer than 10 rows on the first page disable
                // load-more, and otherwise data.hasMore() decides.
                if (data.getList().size() < 10) {
                    myfocusonRecyclerview.setLoadMoreEnabled(false);
                } else {
                    myfocusonRecyclerview.setLoadMoreEnabled(true);
                    myfocusonRecyclerview.setHasMore(data.hasMore());
                }
                itemAdapter.notifyDataSetChanged();
            } else {
                myfocusonRecyclerview.setEmpty("还没有关注人哦，快去看直播");
            }
        }
        // This runs for every live reply, refresh or not. A list of exactly 20 rows puts the
        // footer into STATE_NOMORE, while 19 or 21 rows leave it alone.
        if (data.getList() != null && data.getList().size() == 20){
            footer.setState(LoadingMoreFooter.STATE_NOMORE);
        }
    }

    @Override
    public void onLoadMoreResult(boolean isLoadMore, POListData<POFocusOn> data) {
        if (!isContextAlive()) return;
        myfocusonRecyclerview.loadMoreComplete();
        if (isLoadMore) {
            // Non-empty pages are appended, and hasMore is updated even when the page is empty.
            if (data.getList() != null && data.getList().size() > 0) {
                itemAdapter.addItems(data.getList());
            }
            myfocusonRecyclerview.setHasMore(data.hasMore());
        }
    }

    @Override
    public void onItemButtonClick(ImageView follow, String uid, int position) {
        // The position is saved before the request so onUnfollowed knows which row to remove. A
        // second tap before the reply overwrites it.
        unfollowPosition = position;
        followPresenter.unfollow(uid);
    }


}
