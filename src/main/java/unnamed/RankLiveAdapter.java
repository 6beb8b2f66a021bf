/*
 * Shows POLive items, each in a new LiveItemView wrapped in an ItemHolder; the list itself is kept
 * by ListAdapter.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import tv.privonex.base.po.POLive;
import tv.privonex.home.widget.LiveItemView;

/**
 * 排行 / 本地 lives, one LiveItemView a row.
 */
public class RankLiveAdapter extends ListAdapter {

    /**
     * Both callers pass their fragment and 1; the rows need neither.
     */
    public RankLiveAdapter(Fragment fragment, int type) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // There is only one view type, so every row is a LiveItemView.
        return new ItemHolder(new LiveItemView(parent.getContext()));
    }

    /**
     * The item at position must be a POLive.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LiveItemView) holder.itemView).setData((POLive) getItem(position));
    }
}
