/*
 * Lists the users watching a given uid, loading pages through WatchListPresenter into a
 * BRecyclerView. The first three entries of the first page go to a WatchListHead header and the
 * rest to WatchListAdapter rows. newInstance stores uid and isLive as arguments, and initView
 * reads them before building the presenters and header that use them. Tapping a row asks the
 * hosting activity, as a FragmentSwitcher, to show that user's details. Following a user goes
 * through FollowPresenter, with the tapped image and position kept until onFollowed.
 */
package tv.privonex.personal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tv.privonex.R;
import tv.privonex.base.po.POListData;
import tv.privonex.base.ui.BaseFragment;
import tv.privonex.base.view.HeaderView;
import tv.privonex.base.view.recycler.BRecyclerView;
import tv.privonex.base.view.recycler.LoadingMoreFooter;
import tv.privonex.personal.widget.WatchListHead;
import tv.privonex.po.POWatchList;

import unnamed.ActionResultCallback;
import unnamed.DividerItemDecoration;
import unnamed.FollowPresenter;
import unnamed.FragmentSwitcher;
import unnamed.ImageLoadCallback;
import unnamed.ItemClickRegistry;
import unnamed.ToastUtil;
import unnamed.WatchListAdapter;
import unnamed.WatchListCallback;
import unnamed.WatchListPresenter;

public class WatchListFragment extends BaseFragment implements ActionResultCallback, ImageLoadCallback, WatchListCallback {
    @BindView(R.id.watchlist_recyclerview)
    BRecyclerView watchlistRecyclerview;
    @BindView(R.id.watchlist_title)
    HeaderView watchlistTitle;
    String uid;

    WatchListPresenter listPresenter;
    FollowPresenter followPresenter;
    WatchListAdapter adapter;
    WatchListHead headView;
    ImageView followImage;
    int followPosition;
    int isLive;
    /**
     * Set by casting the hosting activity in initView; a host that isn't a FragmentSwitcher makes
     * that cast throw.
     */
    private FragmentSwitcher host;


    public static WatchListFragment newInstance(String uid, int isLive) {
        WatchListFragment fragment = new WatchListFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putInt("isLive", isLive);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Expects the bundle written by newInstance; getInt yields 0 for isLive when the key is
     * absent.
     */
    public void readArguments() {
        Bundle arguments = getArguments();
        uid = arguments.getString("uid");
        isLive=arguments.getInt("isLive");
    }


    @Override
    protected int getContentView() {
        return R.layout.watchlist_activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binds the annotated fields to views in the layout returned by the base class.
        ButterKnife.bind(this, view);
        return view;
    }

    public void setupTitle() {
        watchlistTitle.setLeftButton(R.drawable.nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        watchlistTitle.setTitle(getString(R.string.guardian));
    }

    @Override
    protected void initView() {
        super.initView();
        host = (FragmentSwitcher) activity;
        setupTitle();
        // Arguments must be read before uid goes to the presenter and isLive to the header on the
        // lines below.
        readArguments();
        followPresenter = new FollowPresenter(this);
        listPresenter = new WatchListPresenter(this);
        // The uid is stored under an empty parameter name.
        listPresenter.setParam("", uid);
        adapter = new WatchListAdapter(getContext(), this);
        headView = new WatchListHead(getContext(), this, isLive);
        watchlistRecyclerview
                .withAdapter(adapter)
                .withLoader(listPresenter)
                .withItemDecoration(new DividerItemDecoration(getContext(), R.drawable.shape_divider_1dp))
                .withFooter(new LoadingMoreFooter(getContext()));
        // The first page is requested as soon as the list is set up.
        watchlistRecyclerview.autoRefresh(true);
       watchlistRecyclerview.setOnItemClickListener(new ItemClickRegistry.OnItemClickListener() {
           @Override
           public void onItemClick(View view, int position) {

               POWatchList entry=(POWatchList)adapter.getItem(position);

               // The host swaps in the details fragment for the tapped entry's uid, passing isLive
               // along.
               host.switchTo(OthersDetailsFragment.newInstance(entry.getUid(),isLive));
           }
       });


    }

    @Override
    public void onRefreshResult(boolean success, POListData<POWatchList> data) {
        if (!isContextAlive())
            return;
        watchlistRecyclerview.refreshComplete();
        if (success) {
            if (data.getList() != null && data.getList().size() > 0) {

                adapter.clear();
                List<POWatchList> rowEntries=new ArrayList<POWatchList>();

                // the first three entries are left to the header view
                for(int i=3;i<data.getList().size();i++){
                    rowEntries.add(data.getList().get(i));
                }
                 watchlistRecyclerview.setHeader(headView);
                headView.setData(data);
                adapter.setItems(rowEntries);
                // The size check counts the full page, header entries included. So a page of 9 (6
                // rows) disables load-more, while 10 or more follow hasMore.
                if (data.getList().size() < 10) {
                    watchlistRecyclerview.setLoadMoreEnabled(false);
                } else {
                    watchlistRecyclerview.setLoadMoreEnabled(true);
                    watchlistRecyclerview.setHasMore(data.hasMore());
                }
                adapter.notifyDataSetChanged();
            } else {
                // A successful empty result shows an empty state with no message text.
                watchlistRecyclerview.setEmpty("");
            }
        }
    }

    @Override
    public void onLoadMoreResult(boolean success, POListData<POWatchList> data) {
        if (!isContextAlive())
            return;
        if (success) {
            if (data.getList() != null && data.getList().size() > 0) {
                // Later pages go to the adapter whole; only the first page gives entries to the
                // header.
                adapter.addItems(data.getList());
            }

            watchlistRecyclerview.setHasMore(data.hasMore());
        }
    }

    @Override
    public void onItemButtonClick(ImageView image, String uid, int position) {
        followImage = image;
        // The image is stored before the request and the position just after; onFollowed reads
        // both when the result arrives.
        followPresenter.follow(uid);
        followPosition = position;
    }

    @Override
    public void onFollowed(boolean success, String message) {
        if (!isContextAlive())
            return;
        // The button switches to its following image and is disabled, and the row's data is marked
        // followed ("1") and written back so a rebind keeps that state.
        followImage.setImageResource(R.drawable.list_following);
        followImage.setEnabled(false);

        POWatchList entry =(POWatchList) adapter.getItem(followPosition);
        entry.setFollow_state("1");
        adapter.setItem(followPosition,entry);

    }

    @Override
    public void onFollowFailed(boolean success, String message) {
        ToastUtil.show(message);
    }

    /**
     * Unfollow results need no handling here; both unfollow callbacks are left empty.
     */
    @Override
    public void onUnfollowed(boolean success, String message) {

    }

    @Override
    public void onUnfollowFailed(boolean success, String message) {

    }
}
