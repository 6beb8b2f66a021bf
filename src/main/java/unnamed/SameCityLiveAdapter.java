/*
 * Fills its list once, at construction, from the rank page's lives, and shows each POLive in a new
 * SameCityLiveHeadItem.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import tv.privonex.base.po.POLive;
import tv.privonex.home.widget.SameCityLiveHeadItem;
import tv.privonex.po.PORankLive;

/**
 * The lives of a rank page as the horizontal strip of SameCityLiveHead, one SameCityLiveHeadItem each.
 */
public class SameCityLiveAdapter extends ListAdapter {

    /**
     * data.getList() must be non-null.
     */
    public SameCityLiveAdapter(Context context, PORankLive data) {
        // No notify is needed here, because an adapter cannot be attached to a view before its
        // constructor has finished.
        setItems(data.getList());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemHolder(new SameCityLiveHeadItem(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SameCityLiveHeadItem) holder.itemView).setData((POLive) getItem(position));
    }
}
