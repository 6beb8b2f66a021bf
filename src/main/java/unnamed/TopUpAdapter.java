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

    ItemHolder holder = new ItemHolder(itemView);
    return holder;
  }
  /**
   * Items must be POTopUp; the holder view is always the TopUpItem built by createTopUpHolder.
   */
  public void bindTopUp(ItemHolder holder,int position){
    POTopUp record = (POTopUp)getItem(position);
    TopUpItem recordItem = (TopUpItem)holder.itemView;
    recordItem.setData(record);
  }
}
