/*
 * Adapts blacklist entries for a RecyclerView. Each row is a BlacklistItem view built with the
 * image-load callback given at construction. Binding casts the item at a position to POBlackList
 * and hands it, with that position, to the row view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import tv.privonex.personal.widget.BlacklistItem;
import tv.privonex.po.POBlackList;

/**
 * 黑名单详细
 */
public class BlacklistAdapter extends ListAdapter {

    ImageLoadCallback listener;

    public BlacklistAdapter(ImageLoadCallback listener) {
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
        final BlacklistItem item = new BlacklistItem(parent.getContext(), listener);
        return new ItemHolder(item);
    }

    public void bindItem(final ItemHolder holder, int position) {
        // The cast assumes every item in this adapter is a POBlackList; any other type throws
        // ClassCastException here.
        final POBlackList data = (POBlackList) getItem(position);
        BlacklistItem item = (BlacklistItem) holder.itemView;
        item.setData(data, position);
    }

}
