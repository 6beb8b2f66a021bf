/*
 * Shows the ranked live list and keeps it current while the fragment is visible. onResume starts a
 * background RankPollTask that posts message 1 to the handler every refreshIntervalMs; the handler
 * reloads the top list when the view is at the top, or otherwise asks for expiry data on the ids
 * of the rows in view. The loader answers through RankListener: onRankTopRefreshed and
 * onRankItemsRefreshed overwrite rows in place and take the next interval from the response, while
 * onRefreshResult and onLoadMoreResult handle full and paged loads, including a banner header.
 * polling, pollTask and refreshIntervalMs are shared between the poll thread and the handler's
 * thread.
 */
package tv.privonex.home.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.privonex.base.po.POLive;
import tv.privonex.base.ui.BaseRecycleViewFragment;
import tv.privonex.base.view.recycler.LoadingMoreFooter;
import tv.privonex.home.widget.HomeBannerView;
import tv.privonex.live.play.ui.LiveShowActivity;
import tv.privonex.po.POExpire;
import tv.privonex.po.PORankLive;
import tv.privonex.po.eventbus.EBORefreshList;

import unnamed.ConversationUtil;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.GridSpaceDecoration;
import unnamed.ItemClickRegistry;
import unnamed.Logger;
import unnamed.RankLiveAdapter;
import unnamed.RankLiveLoader;
import unnamed.RankListener;

/**
 *
 * 排行
 */

public class RankLiveFragment extends BaseRecycleViewFragment implements RankListener {

    private RankLiveAdapter adapter;
    private RankLiveLoader loader;
    /**
     * Cleared by onPause and onDestroy; the poll loop checks it once per pass and stops when it is
     * false.
     */
    boolean polling = true;//刷新线程
    /**
     * Starts at 5000 ms and is then replaced by each expiry response; for example an expire of 3
     * seconds becomes 3000.
     */
    int refreshIntervalMs = 5000;
    /**
     * Written by the handler when it collects ids and read by onRankItemsRefreshed, which maps
     * response item k to adapter row currentPosition + k.
     */
    int currentPosition;//排行Item真正显示的第一条
    /**
     * Volatile so the poll thread sees the new task that onResume sets on the main thread.
     */
    volatile RankPollTask pollTask;//the one poll that runs; one left from before a pause ends
    /**
     * Created without a Looper argument, so it handles messages on the looper of the thread that
     * builds the fragment, not on the poll thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // At the top with more than one item, the whole top of the ranking is reloaded
                    // instead of the visible rows.
                    if (recyclerView.isAtTop() && adapter.getItemCount() > 1) {
                        loader.loadTopList();
                    } else {
                        // For example, first visible 10 of 20 items: 16 is not above 20, so end is
                        // 15 and rows 10 to 14 are sent; first visible 17 of 20: 23 is above 20,
                        // so end is 19 and rows 17 and 18 are sent.
                        int end = recyclerView.getFirstVisiblePosition() + 6 > adapter.getItemCount() ? adapter.getItemCount() - 1 : recyclerView.getFirstVisiblePosition() + 5;
                        String ids = "";
                        currentPosition = recyclerView.getFirstVisiblePosition();
                        for (int i = currentPosition; i < end; i++) {
                            ids += String.valueOf(((POLive) adapter.getItem(i)).getId()) + ",";
                        }
                        // A request goes out only when at least one id was collected, and the
                        // trailing comma is cut, so "12,34," is sent as "12,34".
                        if (ids != null && ids.length() > 1) {
                            loader.loadExpire(ids.substring(0, ids.length() - 1));
                        }
                    }
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };

    public static RankLiveFragment newInstance() {
        return new RankLiveFragment();
    }

    @Override
    protected void setupRecyclerView() {

        EBORefreshList.removeRefreshListPraiseEvent();//移除粘性刷新事件
        EventBus.getDefault().register(this);//注册EventBus

        adapter = new RankLiveAdapter(this, 1);
        loader = new RankLiveLoader(this);
        // Requests sort=top, which selects the ranking order for this list.
        loader.setParam("sort", "top");
        recyclerView.withAdapter(adapter).withLoader(loader).withItemDecoration(GridSpaceDecoration.forList(DensityUtil.dp2px(activity, 9.0f)))
                .withFooter(new LoadingMoreFooter(activity));

        /**Item点击*/
        recyclerView.setOnItemClickListener(new ItemClickRegistry.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                POLive live = (POLive) adapter.getItem(position);
                Intent intent = new Intent(activity, LiveShowActivity.class);
                intent.putExtra("bean", live);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefreshResult(boolean succeed, PORankLive response) {
        if (!isContextAlive()) {
            return;
        }
        recyclerView.refreshComplete();
        if (succeed) {
            // The banner header is built fresh from the ad list on each successful refresh, and
            // removed when there are no ads.
            if (ConversationUtil.isNotEmpty(response.getAdv_list())) {//广告条数非空
                HomeBannerView homeBanner = new HomeBannerView(activity);
                homeBanner.setData(response.getAdv_list());
                recyclerView.setHeader(homeBanner);
            } else {
                recyclerView.setHeader(null);
            }
            // Cleared before the list is checked, so a refresh that returns no items also empties
            // the adapter before the empty state is shown.
            adapter.clear();
            if (ConversationUtil.isNotEmpty(response.getList())) {
                adapter.setItems(response.getList());
                // A single item turns paging off; two or more enable it and leave hasMore to the
                // response.
                if (response.getList().size() < 2) {
                    recyclerView.setLoadMoreEnabled(false);
                } else {
                    recyclerView.setLoadMoreEnabled(true);
                    recyclerView.setHasMore(response.hasMore());
                }
            } else {
                recyclerView.setEmpty(null);
            }
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setError();
        }
    }

    @Override
    public void onLoadMoreResult(boolean succeed, PORankLive response) {
        if (!isContextAlive()) {
            return;
        }

        recyclerView.loadMoreComplete();
        if (succeed) {
            if (response.getList() != null && response.getList().size() > 0) {
                adapter.addItems(response.getList());
            }
            // Set even when the page was empty, so a final empty page with hasMore false stops
            // paging.
            recyclerView.setHasMore(response.hasMore());
        }
    }

    /**
     * 刷新列表EVENT
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPraiseEventToRefresh(EBORefreshList event) {
        try {
            EBORefreshList.removeRefreshListPraiseEvent();
            if (event != null) {
                recyclerView.autoRefresh(true);
            }
        } catch (Exception e) {
            Logger.logError("" + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume makes a new task and stores it in pollTask, so a thread still running from
        // before the pause sees it is no longer current and ends on its next check.
        polling = true;
        pollTask = new RankPollTask();
        new Thread(pollTask).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The poll thread is not interrupted; it notices the flag only after its current sleep
        // ends.
        polling = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        polling = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 排行刷新
     */
    @Override
    public void onRankTopRefreshed(POExpire expire) {
        if (!isContextAlive()) {
            return;
        }

        // Response item i replaces adapter row i, counting from the top of the list.
        for (int i = 0; i < expire.getList().size(); i++) {
            adapter.setItem(i, expire.getList().get(i));
        }
        // The response gives the next interval in seconds; the poll loop picks it up on its next
        // sleep.
        refreshIntervalMs = expire.getExpire() * 1000;
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新当前显示的排行项
     */
    @Override
    public void onRankItemsRefreshed(POExpire expire) {
        if (!isContextAlive()) {
            return;
        }

        // For example, with currentPosition 10 and 3 returned items, rows 10, 11 and 12 are
        // overwritten in order.
        for (int i = currentPosition; i < currentPosition + expire.getList().size(); i++) {
            adapter.setItem(i, expire.getList().get(i - currentPosition));
        }

        refreshIntervalMs = expire.getExpire() * 1000;
        adapter.notifyDataSetChanged();
    }

    public class RankPollTask implements Runnable {

        @Override
        public void run() {
            // Both the flag and the task identity are checked, so only the newest task keeps
            // posting after a pause and resume.
            while (polling && pollTask == this) {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                try {
                    // refreshIntervalMs is read anew on each pass, so a changed interval applies
                    // from the next wait.
                    Thread.sleep(refreshIntervalMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
