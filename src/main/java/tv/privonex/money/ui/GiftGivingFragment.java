/*
 * Shows one page of the bill screen: a paged list of gifts loaded from "/bill/sendGiftList". It
 * works like the received-gift list but uses a different endpoint path and passes 2 to
 * GiftAdapter2. The presenter reports back through onRefreshResult, which replaces the items, and
 * onLoadMoreResult, which appends them.
 */
package tv.privonex.money.ui;

import tv.privonex.R;
import tv.privonex.base.po.POListData;
import tv.privonex.base.ui.BaseRecycleViewFragment;
import tv.privonex.base.view.recycler.LoadingMoreFooter;
import tv.privonex.po.POAGift;

import unnamed.DividerItemDecoration;
import unnamed.GiftAdapter2;
import unnamed.GiftListCallback;
import unnamed.GiftListPresenter;

public class GiftGivingFragment extends BaseRecycleViewFragment implements
		GiftListCallback {

	GiftListPresenter listPresenter;
	GiftAdapter2 adapter;

	public static GiftGivingFragment newInstance() {
		return new GiftGivingFragment();
	}

	@Override
	protected void setupRecyclerView() {

		listPresenter = new GiftListPresenter(this, "/bill/sendGiftList");
		adapter = new GiftAdapter2(2);

		recyclerView.withAdapter(adapter).withLoader(listPresenter)
				.withItemDecoration(new DividerItemDecoration(getContext(), R.drawable.shape_divider_1dp)).withFooter(new LoadingMoreFooter(activity));

	}

	@Override
	public void onRefreshResult(boolean success, POListData<POAGift> gifts) {
		// When isContextAlive() is false the whole result is dropped, including the
		// refreshComplete call.
		if(isContextAlive()) {
			recyclerView.refreshComplete();
			if (success) {
				// An empty successful refresh shows the empty state and keeps the previous items;
				// a failed one changes nothing.
				if (gifts.getList() != null && gifts.getList().size() > 0) {
					adapter.clear();
					adapter.addItems(gifts.getList());
					// Fewer than 10 items on the first page turns paging off; otherwise the
					// server's hasMore flag decides.
					if (gifts.getList().size() < 10) {
						recyclerView.setLoadMoreEnabled(false);
					} else {
						recyclerView.setLoadMoreEnabled(true);
						recyclerView.setHasMore(gifts.hasMore());
					}
					adapter.notifyDataSetChanged();
				} else {
					recyclerView.setEmpty(null);
				}
			}
		}

	}

	@Override
	public void onLoadMoreResult(boolean success, POListData<POAGift> gifts) {
		if(isContextAlive()) {
			recyclerView.loadMoreComplete();
			if (success) {
				if (gifts.getList() != null && gifts.getList().size() > 0) {
					adapter.addItems(gifts.getList());
				}
				// Updated even for an empty page, so paging can end on a page with no items.
				recyclerView.setHasMore(gifts.hasMore());
			}
		}

	}

}
