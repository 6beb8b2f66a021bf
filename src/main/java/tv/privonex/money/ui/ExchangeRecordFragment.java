/*
 * Shows the paged list of exchange records. setupRecyclerView ties the adapter, the
 * ExchangeRecordPresenter loader and a loading footer to the list. The presenter reports back
 * through onRefreshResult, which replaces the items, and onLoadMoreResult, which appends them.
 */
package tv.privonex.money.ui;

import tv.privonex.R;
import tv.privonex.base.po.POListData;
import tv.privonex.base.ui.BaseRecycleViewFragment;
import tv.privonex.base.view.recycler.LoadingMoreFooter;
import tv.privonex.po.POExchangeRecord;

import unnamed.DividerItemDecoration;
import unnamed.ExchangeRecordAdapter;
import unnamed.ExchangeRecordCallback;
import unnamed.ExchangeRecordPresenter;

public class ExchangeRecordFragment extends BaseRecycleViewFragment implements
		ExchangeRecordCallback {

	ExchangeRecordPresenter listPresenter;
	ExchangeRecordAdapter adapter;

	public static ExchangeRecordFragment newInstance() {
		return new ExchangeRecordFragment();
	}

	@Override
	protected void setupRecyclerView() {

		listPresenter = new ExchangeRecordPresenter(this);
		adapter = new ExchangeRecordAdapter();

		recyclerView.withAdapter(adapter).withLoader(listPresenter)
				.withItemDecoration(new DividerItemDecoration(getContext(), R.drawable.shape_divider_1dp)).withFooter(new LoadingMoreFooter(activity));

	}

	@Override
	public void onRefreshResult(boolean success, POListData<POExchangeRecord> datas) {
		// When isContextAlive() is false the whole result is dropped, including the
		// refreshComplete call.
		if(isContextAlive()) {
			recyclerView.refreshComplete();
			if (success) {
				// A failed refresh only ends the indicator; an empty successful one shows the
				// empty text and keeps the old items.
				if (datas.getList() != null && datas.getList().size() > 0) {
					adapter.clear();
					adapter.addItems(datas.getList());
					// Fewer than 10 items on the first page turns paging off; otherwise the
					// server's hasMore flag decides.
					if (datas.getList().size() < 10) {
						recyclerView.setLoadMoreEnabled(false);
					} else {
						recyclerView.setLoadMoreEnabled(true);
						recyclerView.setHasMore(datas.hasMore());
					}
					adapter.notifyDataSetChanged();
				} else {
					// Unlike the gift lists, which pass null, this list shows its own empty-state
					// text.
					recyclerView.setEmpty("暂无记录");
				}
			}
		}

	}

	@Override
	public void onLoadMoreResult(boolean success, POListData<POExchangeRecord> datas) {
		if(isContextAlive()) {
			recyclerView.loadMoreComplete();
			if (success) {
				if (datas.getList() != null && datas.getList().size() > 0) {
					adapter.addItems(datas.getList());
				}
				// Updated even when no items came back, so an empty later page can stop further
				// loads.
				recyclerView.setHasMore(datas.hasMore());
			}
		}

	}

}
