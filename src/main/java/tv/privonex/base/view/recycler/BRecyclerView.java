/*
 * Wraps the screen's ListAdapter in an inner WrapAdapter that adds the header and footer rows and
 * shifts positions by the header count. An observer on the ListAdapter turns its changes into
 * changes of the wrapper. Scroll events call checkLoadMore, and loadingMore stops a second request
 * until setHasMore or loadMoreComplete clears it. PtrFrameLayout supplies the pull gesture, and
 * its handler allows a pull only when refresh is enabled and the list is at its top. Click
 * listeners report item positions with the header row left out.
 */
package tv.privonex.base.view.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import tv.privonex.R;

import unnamed.DensityUtil;
import unnamed.ItemClickRegistry;
import unnamed.ItemHolder;
import unnamed.ListAdapter;
import unnamed.ListLoader;

/**
 * A pull-to-refresh list: a RecyclerView with an optional header row, a LoadingMoreFooter row and
 * an empty/error text. Its ListLoader is asked for the first page when a refresh starts (a pull,
 * or autoRefresh(true)) and for the next page when the list is scrolled to its end while load-more
 * is enabled and the last page said there is more. The screen hands each page to the adapter and
 * ends the states with refreshComplete / loadMoreComplete / setHasMore / setEmpty.
 */
public class BRecyclerView extends PtrFrameLayout {
    /**
     * Extra-row view types come from the very bottom of the int range; a ListAdapter type equal to
     * one of them would be taken for the footer or the header.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;

    private final RecyclerView recyclerView;
    private final TextView emptyView;
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private ListAdapter adapter;
    private ListLoader loader;
    private View header;
    /**
     * Current header view type; it changes on every setHeader, so no holder made for an earlier
     * header view is used for a new one.
     */
    private int headerType = TYPE_HEADER;
    private LoadingMoreFooter footer;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * Starts true, so the first scroll to the end may ask for a page before any page has reported.
     */
    private boolean hasMore = true;
    /**
     * Set when loadMore is asked for and cleared by setHasMore or loadMoreComplete; while it is
     * set, scrolling asks for nothing.
     */
    private boolean loadingMore;
    private ItemClickRegistry.OnItemClickListener itemClickListener;
    private ItemClickRegistry.OnItemClickListener itemLongClickListener;

    /**
     * Changed rows are only shifted by the header count. Inserts, removes and moves rebuild the
     * whole wrapper, since they can make the footer appear or vanish and can hide the empty text.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Example: with a header, items 3 and 4 (positionStart 3, itemCount 2) are wrapper
            // rows 4 and 5.
            wrapAdapter.notifyItemRangeChanged(positionStart + headerCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onDataChanged();
        }
    };

    public BRecyclerView(Context context) {
        this(context, null);
    }

    public BRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The pull indicator is a MaterialHeader coloured from an array resource; it is set as the
        // header view and added as a UI handler so it follows the pull.
        MaterialHeader refreshHeader = new MaterialHeader(context);
        refreshHeader.setColorSchemeColors(getResources().getIntArray(R.array.refresh_progress_bar_colors));
        refreshHeader.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshHeader.setPadding(0, DensityUtil.dp2px(context, 15), 0, DensityUtil.dp2px(context, 10));
        refreshHeader.setPtrFrameLayout(this);
        setHeaderView(refreshHeader);
        addPtrUIHandler(refreshHeader);

        FrameLayout content = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        // Default layout; checkLoadMore and getFirstVisiblePosition cast to LinearLayoutManager,
        // so any manager set later must be one or a subclass such as GridLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(wrapAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // The idle check covers a list that stops exactly at its end; onScrolled catches
                // reaching the end while still moving down and ignores upward scrolls.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
        content.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyView.setVisibility(View.GONE);
        content.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(content, new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Built in code, so the content is registered here; an XML inflation finds it again.
        onFinishInflate();

        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // canScrollVertically(-1) is false only at the top, so a pull starts there and not
                // mid-list.
                return refreshEnabled && !recyclerView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no loader the refresh still begins, but no page is asked for.
                if (loader != null) {
                    loader.refresh();
                }
            }
        });
    }

    public BRecyclerView withAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, so the old adapter's changes no
        // longer reach this list.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(dataObserver);
        // Rebuilds every row; unlike onDataChanged it leaves the empty text as it is.
        wrapAdapter.notifyDataSetChanged();
        return this;
    }

    public BRecyclerView withLoader(ListLoader loader) {
        this.loader = loader;
        return this;
    }

    public BRecyclerView withItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
        return this;
    }

    /**
     * One footer view serves a single holder; it is shown only with items present and load-more
     * enabled, as footerShown checks.
     */
    public BRecyclerView withFooter(LoadingMoreFooter footer) {
        this.footer = footer;
        wrapAdapter.notifyDataSetChanged();
        return this;
    }

    /**
     * Without it the list is a vertical LinearLayoutManager. In a grid the header and the footer
     * take a whole row.
     */
    public BRecyclerView withLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // Only a GridLayoutManager gets the span rule; any other manager is used as given.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = wrapAdapter.getItemViewType(position);
                    // Example: with 3 spans the header and the footer take 3 each, every item 1.
                    // headerType is read on each call, so header changes are followed.
                    return type == TYPE_FOOTER || type == headerType ? grid.getSpanCount() : 1;
                }
            });
        }
        recyclerView.setLayoutManager(layoutManager);
        return this;
    }

    /**
     * Ends a with* chain; each setting already applies when it is made.
     */
    public void build() {
    }

    /**
     * The one header row above the items; a new view replaces the old one, null removes it.
     */
    public BRecyclerView setHeader(View view) {
        // Passing the current view again only refreshes the rows.
        if (view != header) {
            header = view;
            // The old header row is dropped, not kept for reuse.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(headerType, 0);
            // Example: the first call closes MIN_VALUE + 1 in the pool and the header uses
            // MIN_VALUE + 2; a second call closes that and moves to MIN_VALUE + 3.
            headerType++;
            // A view with no layout params gets full width and its own height; params the caller
            // set are kept.
            if (view != null && view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        wrapAdapter.notifyDataSetChanged();
        return this;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        // Rebuilds the rows because the flag adds or removes the footer row.
        wrapAdapter.notifyDataSetChanged();
    }

    /**
     * Also ends a running load-more.
     */
    public void setHasMore(boolean hasMore) {
        // false stops checkLoadMore from asking for pages until true is set again; the footer
        // turns to its end text.
        this.hasMore = hasMore;
        loadingMore = false;
        updateFooter();
    }

    /**
     * Keeps hasMore as it is and returns the footer to its idle look, which allows the next scroll
     * to load again.
     */
    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    /**
     * Shows text over the list, or a default text for null, until items arrive.
     */
    public void setEmpty(String text) {
        // The text stays shown until onDataChanged sees items; a refresh alone does not hide it.
        emptyView.setText(text != null ? text : "暂无数据");
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Hidden the same way as the setEmpty text: only when the adapter reports a change and has
     * items.
     */
    public void setError() {
        emptyView.setText("加载失败，下拉刷新重试");
        emptyView.setVisibility(View.VISIBLE);
    }

    public void setOnItemClickListener(ItemClickRegistry.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemClickRegistry.OnItemClickListener listener) {
        itemLongClickListener = listener;
    }

    /**
     * True while the list is scrolled to its top.
     */
    public boolean isAtTop() {
        return !recyclerView.canScrollVertically(-1);
    }

    /**
     * Position of the first visible row, the header row counted.
     */
    public int getFirstVisiblePosition() {
        // Valid only with a LinearLayoutManager or a subclass; with a header set, subtract one for
        // an item position.
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private void checkLoadMore() {
        int dataCount = dataCount();
        // An empty list never loads a next page, and a running refresh holds back load-more so the
        // two page requests do not overlap.
        if (loader == null || !loadMoreEnabled || !hasMore || loadingMore || isRefreshing() || dataCount == 0) {
            return;
        }
        // Example: with a header and 20 items the last item is wrapper row 20 (1 + 20 - 1), so
        // seeing row 20 or the footer at row 21 starts a load.
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (last >= headerCount() + dataCount - 1) {
            loadingMore = true;
            if (footer != null) {
                // The footer is set before the call, so a loader that answers at once with
                // setHasMore or loadMoreComplete is not covered by the loading look.
                footer.setState(LoadingMoreFooter.STATE_LOADING);
            }
            loader.loadMore();
        }
    }

    private void updateFooter() {
        if (footer != null) {
            // Either way the spinner goes: COMPLETE hides the row's content, NOMORE shows the end
            // text.
            footer.setState(hasMore ? LoadingMoreFooter.STATE_COMPLETE : LoadingMoreFooter.STATE_NOMORE);
        }
    }

    private void onDataChanged() {
        // The empty text is only hidden here, never shown; showing it is left to setEmpty and
        // setError.
        if (dataCount() > 0) {
            emptyView.setVisibility(View.GONE);
        }
        wrapAdapter.notifyDataSetChanged();
    }

    private int headerCount() {
        return header != null ? 1 : 0;
    }

    private int dataCount() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    private boolean footerShown() {
        // No footer row under an empty list, so a lone spinner or end text never sits below the
        // empty text.
        return footer != null && loadMoreEnabled && dataCount() > 0;
    }

    /**
     * Puts the header and the footer around the ListAdapter's items.
     */
    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // Example: a header, 10 items and a footer make 12 rows.
            return headerCount() + dataCount() + (footerShown() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Row order is the header at 0 if set, then the items, then the footer; any position
            // past the items counts as the footer.
            if (position < headerCount()) {
                return headerType;
            }
            int dataPosition = position - headerCount();
            if (dataPosition < dataCount()) {
                return adapter.getItemViewType(dataPosition);
            }
            return TYPE_FOOTER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Header and footer holders wrap the kept views themselves, so the same view is
            // returned whenever its type is created.
            if (viewType == TYPE_FOOTER) {
                return new ItemHolder(footer);
            }
            if (viewType == headerType) {
                return new ItemHolder(header);
            }
            // Item holders come from the ListAdapter and then get click listeners that turn
            // wrapper positions into item positions.
            final RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives -1 for a holder being removed, which makes the
                    // position negative so no callback runs; with a header, wrapper row 5 is item
                    // 4.
                    int position = holder.getAdapterPosition() - headerCount();
                    if (itemClickListener != null && position >= 0) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition() - headerCount();
                    if (itemLongClickListener != null && position >= 0) {
                        itemLongClickListener.onItemClick(v, position);
                        // The long press is consumed only when a listener exists; otherwise false
                        // reports it as not handled.
                        return true;
                    }
                    return false;
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header and footer rows have nothing to bind, as their views are set up directly.
            int dataPosition = position - headerCount();
            if (dataPosition >= 0 && dataPosition < dataCount()) {
                adapter.onBindViewHolder(holder, dataPosition);
            }
        }
    }
}
