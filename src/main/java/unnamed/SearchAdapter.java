/*
 * Shows user search results as SearchListitem rows, each built with the shared image-load
 * callback. Binding casts the item at a position to POSearchList and passes it, with that
 * position, to the row.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import tv.privonex.personal.widget.SearchListitem;
import tv.privonex.po.POSearchList;

/**
 * 搜索结果
 */
public class SearchAdapter extends ListAdapter {

    ImageLoadCallback listener;

    public SearchAdapter(ImageLoadCallback listener) {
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
        final SearchListitem item = new SearchListitem(parent.getContext(), listener);
        return new ItemHolder(item);
    }

    public void bindItem(final ItemHolder holder, int position) {
        // Every item must be a POSearchList, or this cast throws ClassCastException.
        final POSearchList data = (POSearchList) getItem(position);
        SearchListitem item = (SearchListitem) holder.itemView;
        item.setData(data, position);
    }

}
