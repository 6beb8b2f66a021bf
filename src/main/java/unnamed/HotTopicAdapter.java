/*
 * Shows hot topics in a RecyclerView through the project's ListAdapter. Each row is a HotTopicItem
 * view, filled from the POHotTopic stored at its position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import tv.privonex.home.widget.HotTopicItem;
import tv.privonex.po.POHotTopic;

public class HotTopicAdapter extends ListAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createTopicItem(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The cast holds because onCreateViewHolder only creates ItemHolder instances.
        bindTopicItem((ItemHolder) holder, pos);
    }

    public ItemHolder createTopicItem(ViewGroup parent) {
        HotTopicItem itemView = new HotTopicItem(parent.getContext());
        return new ItemHolder(itemView);
    }

    public void bindTopicItem(ItemHolder holder, int pos) {
        // Every item in the adapter must be a POHotTopic, or this cast throws ClassCastException.
        POHotTopic topic = (POHotTopic) getItem(pos);
        ((HotTopicItem) holder.itemView).setData(topic);
    }
}
