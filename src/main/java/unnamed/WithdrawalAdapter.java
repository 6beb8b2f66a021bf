/*
 * Lists withdrawal records in a RecyclerView. Each row is a new WithdrawalItem wrapped in an
 * ItemHolder, and binding passes the POWithdrawal at that position to the view's setData.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import tv.privonex.money.widget.WithdrawalItem;
import tv.privonex.po.POWithdrawal;

public class WithdrawalAdapter extends ListAdapter {
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return createWithdrawalHolder(parent);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindWithdrawal((ItemHolder)holder,position);
  }

  public ItemHolder createWithdrawalHolder(ViewGroup parent){
    WithdrawalItem itemView = new WithdrawalItem(parent.getContext());
    return new ItemHolder(itemView);
  }
  public void bindWithdrawal(ItemHolder holder, int position){
    // The cast assumes the list holds only POWithdrawal items; any other type throws
    // ClassCastException.
    POWithdrawal withdrawal = (POWithdrawal)getItem(position);
    WithdrawalItem withdrawalItem = (WithdrawalItem)holder.itemView;
    withdrawalItem.setData(withdrawal);
  }
}
