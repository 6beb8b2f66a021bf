/*
 * Feeds a BRecyclerView from BlacklistListPresenter. The view is wired to the presenter as its
 * loader, and pages come back through onRefreshResult and onLoadMoreResult, which both change the
 * shared BlacklistAdapter. A row button asks the presenter to unblock a uid. Every callback first
 * checks isActivityAlive, so results that arrive after the screen has gone are dropped.
 */
package tv.privonex.personal.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import tv.privonex.R;
import tv.privonex.base.po.POListData;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.base.view.recycler.BRecyclerView;
import tv.privonex.base.view.recycler.LoadingMoreFooter;
import tv.privonex.po.POBlackList;

import unnamed.BlackListPageCallback;
import unnamed.BlacklistAdapter;
import unnamed.BlacklistListPresenter;
import unnamed.ImageLoadCallback;
import unnamed.ItemClickRegistry;

/**
 * A paged blacklist. Tapping a row opens that user's details, and a row is removed once the
 * presenter reports back through onUnblocked.
 */
public class BlackListActivity extends BaseFragmentActivity implements BlackListPageCallback, ImageLoadCallback {
    @BindView(R.id.blacklist_recyclerview)
    BRecyclerView mRecyclerview;
    BlacklistListPresenter listPresenter;
    BlacklistAdapter adapter;

    @Override
    protected int getContentLayout() {
        return R.layout.blacklist_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();

        listPresenter = new BlacklistListPresenter(this);
        adapter = new BlacklistAdapter(this);

        mRecyclerview.withAdapter(adapter).withLoader(listPresenter).withFooter(new LoadingMoreFooter(this));
        mRecyclerview.autoRefresh(true);
        mRecyclerview.setOnItemClickListener(new ItemClickRegistry.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cast holds because only POBlackList lists are ever added to this adapter.
                POBlackList poBlackList = (POBlackList) adapter.getItem(position);
                startActivity(OthersDetailsActivity.createIntent(BlackListActivity.this, poBlackList.getUid(),1));
            }
        });
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerView.setLeftButton(R.drawable.nav_back);
        headerView.setTitle(getString(R.string.blacklist));
    }

    @Override
    public void onRefreshResult(boolean show, POListData<POBlackList> data) {
        if (!isActivityAlive()) {
            return;
        }
        // Refresh ends even when the page is not shown; the previous items then stay on screen. An
        // empty page empties the list.
        mRecyclerview.refreshComplete();
        if (show && data.getList() != null && data.getList().size() > 0) {
            adapter.clear();
            adapter.addItems(data.getList());
            // A first page with fewer than ten rows is treated as the whole list. With 7 rows,
            // load-more is turned off. With 10 rows, load-more is turned on and data.hasMore() is
            // passed to the view.
            if (data.getList().size() < 10) {
                mRecyclerview.setLoadMoreEnabled(false);
            } else {
                mRecyclerview.setLoadMoreEnabled(true);
                mRecyclerview.setHasMore(data.hasMore());
            }
            adapter.notifyDataSetChanged();
        } else if (show) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreResult(boolean show, POListData<POBlackList> data) {
        if (!isActivityAlive()) {
            return;
        }
        // Unlike a refresh, a load-more result only appends rows. It still passes hasMore when the
        // page is empty, so an empty last page can report that nothing more follows.
        if (show) {
            if (data.getList() != null && data.getList().size() > 0) {
                adapter.addItems(data.getList());
            }
            mRecyclerview.setHasMore(data.hasMore());
        }
    }

    @Override
    public void onItemButtonClick(ImageView imageView, String uid, int position) {
        // Only asks the presenter to unblock. The row stays until onUnblocked reports the uid
        // back, and position is unused because that method finds the row again by uid.
        listPresenter.unblockUser(uid);
    }

    /**
     * Removes the row of the member that the server call took off the list.
     */
    @Override
    public void onUnblocked(String uid) {
        if(isActivityAlive()){
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Only the first row with a matching uid is removed, and the break stops the loop
                // before the removal shifts later indices. When no row matches, the list is
                // redrawn unchanged.
                if (uid.equals(((POBlackList) adapter.getItem(i)).getUid())) {
                    adapter.removeItem(i);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
