/*
 * Shows a local list using the same rank adapter and loader, with sort=top, as the ranking screen,
 * plus a SameCityLiveHead header filled from each successful refresh. It implements RankListener
 * but leaves both expiry callbacks empty, and it starts no polling, so only refresh and load-more
 * results change the list.
 */
package tv.privonex.home.ui;

import tv.privonex.base.ui.BaseRecycleViewFragment;
import tv.privonex.base.view.recycler.LoadingMoreFooter;
import tv.privonex.home.widget.SameCityLiveHead;
import tv.privonex.po.POExpire;
import tv.privonex.po.PORankLive;

import unnamed.DensityUtil;
import unnamed.GridSpaceDecoration;
import unnamed.RankLiveAdapter;
import unnamed.RankLiveLoader;
import unnamed.RankListener;

/**
 *
 * 本地
 */

public class SameCityLiveFragment extends BaseRecycleViewFragment implements RankListener {

    /**
     * Created once in setupRecyclerView and reused on every refresh, which attaches it and gives
     * it the newest response.
     */
    SameCityLiveHead header;

    private RankLiveAdapter adapter;
    private RankLiveLoader loader;

    @Override
    protected void setupRecyclerView() {
        adapter = new RankLiveAdapter(this, 1);
        loader = new RankLiveLoader(this);
        // The same sort=top parameter as the ranking screen is sent with this loader's requests.
        loader.setParam("sort", "top");

        header = new SameCityLiveHead(getContext());

        recyclerView.withAdapter(adapter).withLoader(loader).withItemDecoration(GridSpaceDecoration.forList(DensityUtil.dp2px(activity, 9.0f)))
                .withFooter(new LoadingMoreFooter(activity)).build();

    }

    @Override
    public void onRefreshResult(boolean succeed, PORankLive response) {
        if (!isContextAlive()) {
            return;
        }

        recyclerView.refreshComplete();
        if (succeed) {
            // The adapter is cleared only when the new list has items; a null or empty list shows
            // the empty state instead.
            if (response.getList() != null && response.getList().size() > 0) {
                adapter.clear();
                adapter.setItems(response.getList());

                /**head*/
                recyclerView.setHeader(header);
                // The header gets the whole response, not just its item list.
                header.setData(response);

                // A single item turns paging off; two or more enable it and leave hasMore to the
                // response.
                if (response.getList().size() < 2) {
                    recyclerView.setLoadMoreEnabled(false);
                } else {
                    recyclerView.setLoadMoreEnabled(true);
                    recyclerView.setHasMore(response.hasMore());
                }
                adapter.notifyDataSetChanged();
            } else {
                recyclerView.setEmpty(null);
            }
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
            // Set on every successful page, even an empty one, so a final page with hasMore false
            // stops paging.
            recyclerView.setHasMore(response.hasMore());
        }
    }

    /**
     * Both expiry callbacks are empty, so this list is never updated row by row in place.
     */
    @Override
    public void onRankTopRefreshed(POExpire expire) {
    }

    @Override
    public void onRankItemsRefreshed(POExpire expire) {
    }

}
