/*
 * Binds POMyWork items to MyWorkItem rows. Unlike the other adapters here, it takes no image
 * callback, and setData receives only the item, not its position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import tv.privonex.personal.widget.MyWorkItem;
import tv.privonex.po.POMyWork;

/**
 * 我的作品列表适配器
 */
public class MyWorkAdapter extends ListAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createItemView(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemHolder) holder, position);
    }

    public ItemHolder createItemView(ViewGroup parent) {
        MyWorkItem item = new MyWorkItem(parent.getContext());
        return new ItemHolder(item);
    }

    public void bindItem(final ItemHolder holder, int position) {
        // The cast assumes every item in this adapter is a POMyWork; any other type throws
        // ClassCastException here.
        final POMyWork data = (POMyWork) getItem(position);
        MyWorkItem item = (MyWorkItem) holder.itemView;
        item.setData(data);
    }

}
