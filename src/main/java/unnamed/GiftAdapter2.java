/*
 * Lists POAGift rows in a RecyclerView using AGiftItem views. The mode fixed at construction
 * decides what each row shows beyond the basic gift data.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import tv.privonex.money.widget.AGiftItem;
import tv.privonex.po.POAGift;

public class GiftAdapter2 extends ListAdapter {
  int mode;
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return createGiftHolder(parent);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindGift((ItemHolder) holder, position);
  }
  public GiftAdapter2(int mode){
    this.mode = mode;
  }
  public ItemHolder createGiftHolder(ViewGroup parent){
    AGiftItem itemView = new AGiftItem(parent.getContext());
    return new ItemHolder(itemView);
  }
  public void bindGift(ItemHolder holder,int position){
    POAGift data = (POAGift)getItem(position);
    AGiftItem giftItem = (AGiftItem)holder.itemView;
    giftItem.setData(data);
    // Mode 1 gives the row a number taken from its position, while any other mode shows the gift's
    // time instead; for example, mode 1 at position 0 calls setNum(0, data).
    if(mode==1){
      giftItem.setNum(position,data);
    } else {
      giftItem.setTime(data);
    }

  }
}
