/*
 * Lists followers or followed users as POFocusOn rows that share one image callback, using one of
 * two row view classes. createItemView and bindItem test type the same way, so the class created
 * for a holder is the class bindItem casts back to.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import tv.privonex.personal.widget.FansListitem;
import tv.privonex.personal.widget.FocusOnListitem;
import tv.privonex.po.POFocusOn;

/**
 * 关注我和我关注的
 */
public class FocusListAdapter extends ListAdapter {

    ImageLoadCallback listener;
    // 1 shows fans items, any other value shows followed items
    int type;

    public FocusListAdapter(ImageLoadCallback listener, int type) {
        this.listener = listener;
        this.type = type;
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
        if (type == 1) {
            final FansListitem item = new FansListitem(parent.getContext(), listener);
            return new ItemHolder(item);
        }
        final FocusOnListitem item = new FocusOnListitem(parent.getContext(), listener);
        return new ItemHolder(item);
    }

    public void bindItem(final ItemHolder holder, int position) {
        // Both row kinds take the same POFocusOn item and its position.
        final POFocusOn data = (POFocusOn) getItem(position);
        // If type changed after holders exist, this cast would meet the other row class and throw
        // ClassCastException.
        if (type == 1) {
            FansListitem item = (FansListitem) holder.itemView;
            item.setData(data, position);
        } else {
            FocusOnListitem item = (FocusOnListitem) holder.itemView;
            item.setData(data, position);
        }
    }

}
