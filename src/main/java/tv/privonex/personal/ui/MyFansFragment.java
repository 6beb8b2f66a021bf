/*
 * Shows a paged list of users, either those following a given user or those that user follows,
 * chosen by the type argument, and follows a row's user when its button is pressed. newInstance
 * stores uid and type as arguments. initView reads them, sets the title and connects a
 * FocusListPresenter to the recycler view, which reports back through onRefreshResult and
 * onLoadMoreResult. A row tap hands an OthersDetailsFragment to the host activity. A button press
 * goes through FollowPresenter, whose result returns in onFollowed or onFollowFailed.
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
import unnamed.FragmentSwitcher;
import unnamed.ImageLoadCallback;
import unnamed.ItemClickRegistry;
import unnamed.ToastUtil;

public class MyFansFragment extends BaseFragment implements ActionResultCallback, ImageLoadCallback, FocusListCallback {
    @BindView(R.id.myfocuson_title)
    HeaderView myfocusonTitle;//标题栏
    @BindView(R.id.myfocuson_recyclerview)
    BRecyclerView myfocusonRecyclerview;//列表
    FocusListPresenter listLoader;
    FollowPresenter followPresenter;

    int type;//类型 是 用户粉的 还是 粉用户的
    String userId;
    FocusListAdapter itemAdapter;
    /**
     * followButton and followPosition remember the row whose button was pressed last, so
     * onFollowed can update that row. A second press before the reply replaces them.
     */
    ImageView followButton;
    int followPosition;

    /**
     * uid and type go into the argument Bundle rather than fields, so Android can restore them
     * when it recreates the fragment.
     */
    public static MyFansFragment newInstance(String uid, int type) {
        MyFansFragment fragment = new MyFansFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs a fragment made by newInstance. Without arguments, getArguments() returns null and
     * this throws NullPointerException.
     */
    public void loadArguments() {
        Bundle bundle = getArguments();
        userId = bundle.getString("uid");
        type = bundle.getInt("type");
    }

    @Override
    protected int getContentView() {
        return R.layout.myfocuson_activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the view, so the @BindView fields are null
        // until this has run.
        ButterKnife.bind(this, view);
        return view;
    }

    private FragmentSwitcher host;
    public void setupTitle() {
        // The hosting activity must implement FragmentSwitcher, or this cast throws
        // ClassCastException.
        host = (FragmentSwitcher) activity;
        myfocusonTitle.setLeftButton(R.drawable.nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        if (type == 1){//粉用户的
            myfocusonTitle.setTitle(getString(R.string.fans));
        } else {
            myfocusonTitle.setTitle(getString(R.string.focus));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // loadArguments must run before setupTitle and before the url choice, because both read
        // type.
        loadArguments();
        setupTitle();
        String url;
        // type 1 loads the fans endpoint. Any other value, including 0 from a missing argument,
        // loads the follow list.
        if (type == 1){
            url = "/user_fans_list";
        } else {
            url = "/user_follow_list";
        }
        followPresenter = new FollowPresenter(this);

        listLoader = new FocusListPresenter(this, url);
        listLoader.setParam("", userId);

        itemAdapter = new FocusListAdapter(this, 1);

        myfocusonRecyclerview.withAdapter(itemAdapter)
                .withLoader(listLoader)
                .withItemDecoration(new DividerItemDecoration(getContext(), R.drawable.shape_divider_1dp))
                .withFooter(new LoadingMoreFooter(getContext()));
        myfocusonRecyclerview.setRefreshEnabled(true);
        myfocusonRecyclerview.autoRefresh(true);

        myfocusonRecyclerview.setOnItemClickListener(new ItemClickRegistry.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is used directly as the adapter index, and the row's user id picks the
                // detail fragment the host switches to.
                POFocusOn user = (POFocusOn) itemAdapter.getItem(position);
                host.switchTo(OthersDetailsFragment.newInstance(user.getUser_id()));
            }
        });
    }

    @Override
    public void onRefreshResult(boolean isRefresh, POListData<POFocusOn> data) {
        // The reply is dropped when isContextAlive() is false, so no view is touched after the
        // screen has gone.
        if (!isContextAlive()) return;
        // refreshComplete runs for every live reply, whether or not isRefresh is true, so the
        // refresh indicator is stopped before any branching.
        myfocusonRecyclerview.refreshComplete();
        if (isRefresh) {
            if (data.getList() != null && data.getList().size() > 0) {
                itemAdapter.clear();
                itemAdapter.addItems(data.getList());
                // A first page under 10 rows turns paging off. For example, 7 rows disable
                // load-more, while 15 rows enable it and let data.hasMore() decide.
                if (data.getList().size() < 10) {
                    myfocusonRecyclerview.setLoadMoreEnabled(false);
                } else {
                    myfocusonRecyclerview.setLoadMoreEnabled(true);
                    myfocusonRecyclerview.setHasMore(data.hasMore());
                }
                itemAdapter.notifyDataSetChanged();
            } else {
                // A null or empty list does not clear the adapter. It only sets the empty-view
                // message for the kind of list shown.
                if (type == 1){//粉用户带
                    myfocusonRecyclerview.setEmpty("还没有粉丝，完善个人信息会让更多的人关注");
                } else {//粉主播的
                    myfocusonRecyclerview.setEmpty("还没有关注人哦，快去看直播");
                }
            }
        }
    }

    @Override
    public void onLoadMoreResult(boolean isLoadMore, POListData<POFocusOn> data) {
        if (!isContextAlive()) return;
        myfocusonRecyclerview.loadMoreComplete();
        if (isLoadMore) {
            if (data.getList() != null && data.getList().size() > 0) {
                // Later pages are appended, and an empty page adds nothing but still updates
                // hasMore.
                itemAdapter.addItems(data.getList());
            }
            myfocusonRecyclerview.setHasMore(data.hasMore());
        }
    }

    @Override
    public void onItemButtonClick(ImageView follow, String uid, int position) {
        if (!isContextAlive()) return;
        followPosition = position;
        followPresenter.follow(uid);
        followButton = follow;
    }

    @Override
    public void onFollowed(boolean success, String msg) {
        if (!isContextAlive()) return;
        // The success flag is not read. The pressed button gets the following image and is
        // disabled, and the stored item is given follow state "1" through setItem.
        followButton.setImageResource(R.drawable.list_following);
        followButton.setEnabled(false);
        POFocusOn user = (POFocusOn) itemAdapter.getItem(followPosition);
        user.setFollow_state("1");
        itemAdapter.setItem(followPosition, user);
    }

    @Override
    public void onFollowFailed(boolean success, String msg) {
        if (!isContextAlive())
            return;
        // A failure only shows the server message and leaves the button and the item unchanged.
        ToastUtil.show(msg);
    }

    /**
     * This fragment never calls unfollow, so both unfollow callbacks do nothing.
     */
    @Override
    public void onUnfollowed(boolean success, String msg) {

    }

    @Override
    public void onUnfollowFailed(boolean success, String msg) {

    }
}
