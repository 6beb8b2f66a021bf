/*
 * Shows exchange records in a RecyclerView list. Each row is a new ExchangeRecordItem wrapped in
 * an ItemHolder, and binding passes the record at that position to the view's setData.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import tv.privonex.money.widget.ExchangeRecordItem;
import tv.privonex.po.POExchangeRecord;

public class ExchangeRecordAdapter extends ListAdapter {
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return createRecordHolder(parent);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindRecord((ItemHolder)holder, position);
  }

  public ItemHolder createRecordHolder(ViewGroup parent){
    ExchangeRecordItem itemView = new ExchangeRecordItem(parent.getContext());
    return new ItemHolder(itemView);
  }
  public void bindRecord(ItemHolder holder, int position){
    // The cast assumes the list holds only POExchangeRecord items; any other type throws
    // ClassCastException here.
    POExchangeRecord record = (POExchangeRecord)getItem(position);
    ExchangeRecordItem recordItem = (ExchangeRecordItem)holder.itemView;
    recordItem.setData(record);
  }
}
