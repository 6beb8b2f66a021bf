/*
 * Fills the withdrawal record list one page at a time. setupRecyclerView wires an adapter, the
 * presenter as loader, a divider and a loading footer into the recycler view. The presenter is
 * given this fragment as its callback and reports each first page to onRefreshResult and each
 * further page to onLoadMoreResult. A refresh replaces the adapter's items, while loading more
 * appends to them.
 */
package tv.privonex.money.ui;

import tv.privonex.R;
import tv.privonex.base.po.POListData;
import tv.privonex.base.ui.BaseRecycleViewFragment;
import tv.privonex.base.view.recycler.LoadingMoreFooter;
import tv.privonex.po.POWithdrawal;

import unnamed.DividerItemDecoration;
import unnamed.WithdrawalAdapter;
import unnamed.WithdrawalListCallback;
import unnamed.WithdrawalListPresenter;

public class WithdrawalFragment extends BaseRecycleViewFragment implements WithdrawalListCallback {

    WithdrawalAdapter adapter;
    WithdrawalListPresenter presenter;

    public static WithdrawalFragment newInstance() {
        return new WithdrawalFragment();
    }

    @Override
    protected void setupRecyclerView() {
        adapter = new WithdrawalAdapter();
        presenter = new WithdrawalListPresenter(this);
        recyclerView.withAdapter(adapter).withLoader(presenter).withItemDecoration(
                new DividerItemDecoration(getContext(), R.drawable.shape_divider_1dp))
                .withFooter(new LoadingMoreFooter(activity));
    }

    @Override
    public void onRefreshResult(boolean success, POListData<POWithdrawal> poListData) {
        // The refresh indicator is stopped first, so it also stops when the page is empty or
        // the request failed.
        recyclerView.refreshComplete();
        if (success) {
            if (poListData.getList() != null && poListData.getList().size() > 0) {
                adapter.clear();
                adapter.setItems(poListData.getList());
                // A first page shorter than 10 rows turns paging off without consulting hasMore: 7
                // rows disables load-more even if the server reports more. With 10 or more rows,
                // hasMore decides.
                if (poListData.getList().size() < 10) {
                    recyclerView.setLoadMoreEnabled(false);
                } else {
                    recyclerView.setLoadMoreEnabled(true);
                    recyclerView.setHasMore(poListData.hasMore());
                }
                adapter.notifyDataSetChanged();
            } else {
                // This branch does not clear the adapter; it only hands the empty state to the
                // recycler view.
                recyclerView.setEmpty(null);
            }
        }
    }

    @Override
    public void onLoadMoreResult(boolean success, POListData<POWithdrawal> poListData) {
        recyclerView.loadMoreComplete();
        // A failed request is ignored here, apart from stopping the load-more indicator.
        if (success) {
            if (poListData.getList() != null && poListData.getList().size() > 0) {
                adapter.addItems(poListData.getList());
            }
            // hasMore is applied even when the page came back empty, so an empty page can still
            // leave paging open if the server says there is more.
            recyclerView.setHasMore(poListData.hasMore());
        }
    }
}
