/*
 * Shows the newest live streams in a two-column grid. setupRecyclerView wires an adapter and a
 * loader asked for sort=time into the base class's recycler view, and the loader reports back
 * through onRefreshResult and onLoadMoreResult, which replace or extend the adapter's items. A
 * sticky EBORefreshList event or the static refreshCurrent call starts a fresh auto refresh. The
 * most recently set-up list is kept in a static field so outside code can refresh it without a
 * fragment reference, and onDestroy clears that field only if it still holds this fragment's list.
 */
package tv.privonex.home.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.privonex.R;
import tv.privonex.base.po.POListData;
import tv.privonex.base.po.POLive;
import tv.privonex.base.ui.BaseRecycleViewFragment;
import tv.privonex.base.view.recycler.BRecyclerView;
import tv.privonex.base.view.recycler.LoadingMoreFooter;
import tv.privonex.home.widget.LatestLiveHead;
import tv.privonex.live.play.ui.LiveShowActivity;
import tv.privonex.po.eventbus.EBORefreshList;

import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.GridSpaceDecoration;
import unnamed.ItemClickRegistry;
import unnamed.LatestLiveAdapter;
import unnamed.LiveListListener;
import unnamed.LiveListLoader;
import unnamed.Logger;

/**
 *
 * 最新
 */

public class LatestLiveFragment extends BaseRecycleViewFragment implements LiveListListener {

    /**
     * Holds POLive items; the click listener casts adapter.getItem to POLive, so it must only ever
     * be filled with that type.
     */
    LatestLiveAdapter adapter;
    LiveListLoader loader;

    /**
     * Static, so it is shared by every instance and always points at the list of whichever
     * fragment ran setupRecyclerView last.
     */
    private static BRecyclerView currentRecyclerView;//记录当前BRecyclerView

    public static LatestLiveFragment newInstance() {
        return new LatestLiveFragment();
    }

    @Override
    protected void setupRecyclerView() {

        // EventBus hands a stored sticky event to a subscriber as soon as it registers, so a
        // leftover event is removed first to keep registration from starting a refresh at once.
        EBORefreshList.removeRefreshListPraiseEvent();//移除粘性刷新事件
        EventBus.getDefault().register(this);//注册EventBus

        adapter = new LatestLiveAdapter();
        loader = new LiveListLoader(this);
        // The loader sends sort=time with its requests, which is what makes this list ordered by
        // time.
        loader.setParam("sort", "time");

        recyclerView.setPadding(0, DensityUtil.dp2px(getContext(), 7.0f), 0, 0);
        recyclerView.setBackgroundResource(R.color.background);

        // GridSpaceDecoration gets two dp sizes converted to pixels plus span count 2, which must
        // match the two columns of the GridLayoutManager.
        recyclerView.withLayoutManager(new GridLayoutManager(activity, 2))
                .withItemDecoration(GridSpaceDecoration.forGrid(DensityUtil.dp2px(activity, 7.0f), DensityUtil.dp2px(activity, 10.0f), 2))
                .withAdapter(adapter).withLoader(loader)
                .withFooter(new LoadingMoreFooter(activity));
        recyclerView.setHeader(new LatestLiveHead(activity));
        /**Item点击*/
        recyclerView.setOnItemClickListener(new ItemClickRegistry.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The clicked position is used directly as the adapter index and the whole POLive
                // is passed to LiveShowActivity under "bean".
                POLive live = (POLive) adapter.getItem(position);
                Intent intent = new Intent(activity, LiveShowActivity.class);
                intent.putExtra("bean", live);
                startActivity(intent);
            }
        });

        currentRecyclerView = recyclerView;//记录当前BRecyclerView
    }

    @Override
    public void onRefreshResult(boolean succeed, POListData<POLive> response) {

        // A result can arrive after the fragment has lost its context; returning early keeps the
        // callback from touching views that are gone.
        if (!isContextAlive()) {
            return;
        }

        // Called before any branch so the refresh indicator stops on success, on an empty list and
        // on failure alike.
        recyclerView.refreshComplete();
        if (succeed) {

            if (response.getList() != null && response.getList().size() > 0) {

                // Clearing first makes a refresh replace the list rather than append to it.
                adapter.clear();
                adapter.setItems(response.getList());

                // Fewer than 8 items turns paging off regardless of hasMore; for example 5 items
                // disables it, while 8 items enables it and leaves hasMore to the response.
                if (response.getList().size() < 8) {
                    recyclerView.setLoadMoreEnabled(false);
                } else {
                    recyclerView.setLoadMoreEnabled(true);
                    recyclerView.setHasMore(response.hasMore());
                }

                adapter.notifyDataSetChanged();

            } else {
                // A null or empty list shows the empty state instead of the grid.
                recyclerView.setEmpty(null);
            }

        } else {
            recyclerView.setError();
        }
    }

    @Override
    public void onLoadMoreResult(boolean succeed, POListData<POLive> response) {

        if (!isContextAlive()) {
            return;
        }

        // Stops the load-more footer before checking the result; on failure hasMore is left as it
        // was, so paging can be tried again.
        recyclerView.loadMoreComplete();
        if (succeed) {
            if (response.getList() != null && response.getList().size() > 0) {
                adapter.addItems(response.getList());
            }
            // Set even when the page held no items, so a final empty page with hasMore false stops
            // further paging.
            recyclerView.setHasMore(response.hasMore());
        }
    }

    /**
     * 刷新列表EVENT
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPraiseEventToRefresh(EBORefreshList event) {
        try {
            // Removed so the same sticky event is not handed again to the next fragment that
            // registers.
            EBORefreshList.removeRefreshListPraiseEvent();
            if (event != null) {
                recyclerView.autoRefresh(true);
            }
        } catch (Exception e) {
            Logger.logError("" + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // a newer list may have taken its place already
        if (currentRecyclerView == recyclerView) {
            currentRecyclerView = null;
        }
    }

    /**
     * 刷新列表
     */
    public static void refreshCurrent() {
        // Does nothing when no list has been set up or the last one was destroyed.
        if (currentRecyclerView != null) {
            currentRecyclerView.autoRefresh(true);
        }
    }
}
