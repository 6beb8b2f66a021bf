/*
 * Shows contribution-rank entries as WatchListLitItem rows with the shared image callback, binding
 * each POWatchList item to its row. Rows are built from the parent view's context.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import tv.privonex.personal.widget.WatchListLitItem;
import tv.privonex.po.POWatchList;

/**
 * 贡献榜
 */
public class WatchListAdapter extends ListAdapter {

    Context context;
    ImageLoadCallback listener;

    public WatchListAdapter(Context context, ImageLoadCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createItemView(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemHolder) holder, position);
    }

    public ItemHolder createItemView(ViewGroup parent) {
        final WatchListLitItem item = new WatchListLitItem(parent.getContext(), listener);
        return new ItemHolder(item);
    }

    public void bindItem(final ItemHolder holder, int position) {
        final POWatchList data = (POWatchList) getItem(position);
        WatchListLitItem item = (WatchListLitItem) holder.itemView;
        // The row gets the position plus 3: the first item in this adapter is given 3, the second
        // 4.
        item.setData(data, position+3);
    }

}
