/*
 * Lists top-up records in a RecyclerView. Each row is a new TopUpItem wrapped in an ItemHolder,
 * and binding passes the POTopUp at that position to the view's setData.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import tv.privonex.money.widget.TopUpItem;
import tv.privonex.po.POTopUp;

public class TopUpAdapter extends ListAdapter {
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return createTopUpHolder(parent);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindTopUp((ItemHolder) holder, position);
  }

  public ItemHolder createTopUpHolder(ViewGroup parent){
    TopUpItem itemView = new TopUpItem(parent.getContext());
    return new ItemHolder(itemView);
  }
  public void bindTopUp(ItemHolder holder,int position){
    // The cast assumes every item is a POTopUp; any other type throws ClassCastException.
    POTopUp topUp = (POTopUp)getItem(position);
    TopUpItem topUpItem = (TopUpItem)holder.itemView;
    topUpItem.setData(topUp);
  }
}
