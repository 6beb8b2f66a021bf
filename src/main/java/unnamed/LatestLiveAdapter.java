/*
 * Shows live entries in a RecyclerView through the project's ListAdapter. Each row is a
 * LatestitemView, filled from the POLive at its position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import tv.privonex.base.po.POLive;
import tv.privonex.home.widget.LatestitemView;

public class LatestLiveAdapter extends ListAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createLiveItem(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The cast holds because onCreateViewHolder only creates ItemHolder instances.
        bindLiveItem((ItemHolder) holder, pos);
    }

    public ItemHolder createLiveItem(ViewGroup parent) {
        LatestitemView itemView = new LatestitemView(parent.getContext());
        return new ItemHolder(itemView);
    }

    public void bindLiveItem(ItemHolder holder, int pos) {
        // Every item in the adapter must be a POLive, or this cast throws ClassCastException.
        POLive live = (POLive) getItem(pos);
        ((LatestitemView) holder.itemView).setData(live);
    }
}
