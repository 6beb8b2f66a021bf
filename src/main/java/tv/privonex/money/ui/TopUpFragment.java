/*
 * Shows the member's top-up records as a paged recycler list. setupRecyclerView attaches
 * TopUpAdapter and uses TopUpListPresenter as the loader, and the presenter reports pages back
 * through onRefreshResult and onLoadMoreResult. Both callbacks do nothing once the context is
 * gone. Otherwise they first end the list's refresh or load-more state and only then use the data.
 */
package tv.privonex.money.ui;

import tv.privonex.R;
import tv.privonex.base.po.POListData;
import tv.privonex.base.ui.BaseRecycleViewFragment;
import tv.privonex.base.view.recycler.LoadingMoreFooter;
import tv.privonex.po.POTopUp;

import unnamed.DividerItemDecoration;
import unnamed.TopUpAdapter;
import unnamed.TopUpListCallback;
import unnamed.TopUpListPresenter;

public class TopUpFragment extends BaseRecycleViewFragment implements TopUpListCallback {

    TopUpAdapter adapter;

    public static TopUpFragment newInstance() {
        return new TopUpFragment();
    }

    TopUpListPresenter presenter;

    @Override
    protected void setupRecyclerView() {
        adapter = new TopUpAdapter();
        // The presenter gets this fragment as its callback and also serves as the list's loader.
        presenter = new TopUpListPresenter(this);
        recyclerView.withAdapter(adapter).withLoader(presenter)
                .withItemDecoration(new DividerItemDecoration(getContext(), R.drawable.shape_divider_1dp))
                .withFooter(new LoadingMoreFooter(activity));
    }

    @Override
    public void onRefreshResult(boolean isSuccess, POListData<POTopUp> data) {
        if (isContextAlive()) {
            recyclerView.refreshComplete();
            // On failure, only the refresh indicator is closed and the adapter's items stay as
            // they were.
            if (isSuccess) {
                if (null != data.getList() && data.getList().size() > 0) {
                    adapter.clear();
                    adapter.setItems(data.getList());
                    // A page shorter than 10 turns load-more off; with 10 or more, load-more
                    // follows hasMore. Example: 7 items disables it, while 10 items with hasMore
                    // false enable it but report nothing more.
                    if (data.getList().size() < 10) {
                        recyclerView.setLoadMoreEnabled(false);
                    }else{
                        recyclerView.setLoadMoreEnabled(true);
                        recyclerView.setHasMore(data.hasMore());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A null or empty list shows the empty-state text instead of rows.
                    recyclerView.setEmpty("暂无记录");
                }
            }
        }
    }

    @Override
    public void onLoadMoreResult(boolean isSuccess, POListData<POTopUp> data) {
        if (isContextAlive()) {
            recyclerView.loadMoreComplete();
            if (isSuccess) {
                if (null != data.getList() && data.getList().size() > 0) {
                    adapter.addItems(data.getList());
                }
                // hasMore is applied even when the page came back empty, so the list can stop
                // asking for more.
                recyclerView.setHasMore(data.hasMore());
            }
        }
    }
}
