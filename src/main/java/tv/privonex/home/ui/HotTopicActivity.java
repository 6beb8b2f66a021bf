/*
 * Topic list screen. BRecyclerView drives paging through HotTopicLoader, which reports back to
 * this activity as HotTopicListener. The activity then puts the results into HotTopicAdapter.
 * onCreate starts the first refresh and later pages arrive in onLoadMoreResult. Both callbacks
 * return at once when the activity is gone, so late results never touch its views.
 */
package tv.privonex.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import tv.privonex.R;
import tv.privonex.base.po.POListData;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.base.view.recycler.BRecyclerView;
import tv.privonex.base.view.recycler.LoadingMoreFooter;
import tv.privonex.po.POHotTopic;

import unnamed.HotTopicAdapter;
import unnamed.HotTopicListener;
import unnamed.HotTopicLoader;

/**
 * 热门话题: the paged topic list of HotTopicLoader.
 */
public class HotTopicActivity extends BaseFragmentActivity implements HotTopicListener {

    BRecyclerView recyclerView;
    HotTopicAdapter adapter;
    HotTopicLoader loader;

    public static Intent createIntent(Context context) {
        return new Intent(context, HotTopicActivity.class);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_hot_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView = (BRecyclerView) findViewById(R.id.hot_topic_recyclerview);
        adapter = new HotTopicAdapter();
        // The loader gets this activity as the listener for its results.
        loader = new HotTopicLoader(this);
        recyclerView.withAdapter(adapter).withLoader(loader).withFooter(new LoadingMoreFooter(this));
        // Starts the first load as soon as the screen is built.
        recyclerView.autoRefresh(true);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerView.setLeftButton(R.drawable.nav_back);
        headerView.setTitle("热门话题");
    }

    @Override
    public void onRefreshResult(boolean success, POListData<POHotTopic> data) {
        if (!isActivityAlive()) {
            return;
        }
        // The refresh state ends whatever the outcome, before the content changes.
        recyclerView.refreshComplete();
        if (!success) {
            recyclerView.setError();
        } else if (data.getList() != null && data.getList().size() > 0) {
            adapter.setItems(data.getList());
            // hasMore decides whether the footer will ask for another page.
            recyclerView.setHasMore(data.hasMore());
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setEmpty(null);
        }
    }

    @Override
    public void onLoadMoreResult(boolean success, POListData<POHotTopic> data) {
        if (!isActivityAlive()) {
            return;
        }
        recyclerView.loadMoreComplete();
        // A failed page leaves the items and the hasMore flag as they were.
        if (success) {
            if (data.getList() != null && data.getList().size() > 0) {
                adapter.addItems(data.getList());
            }
            // An empty page adds nothing but still updates hasMore, so the footer can stop asking.
            recyclerView.setHasMore(data.hasMore());
        }
    }
}
