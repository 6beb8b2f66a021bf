/*
 * Backs an AdapterView list of blacklisted users, showing each entry's nickname and avatar.
 * setBlacklist replaces the whole data set, and removeItem deletes one entry in place. Both
 * refresh the list through notifyDataSetChanged. getView recycles row views and keeps each row's
 * ViewHolder in the view's tag.
 */
package tv.privonex.personal.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;
import tv.privonex.base.po.POListData;
import tv.privonex.po.POBlackList;

import unnamed.ImageDownloader;

public class AdministratorListAdapter extends BaseAdapter {
  POListData<POBlackList> blacklist;
  Context context;
  public AdministratorListAdapter(Context context) {
    this.context = context;

  }
  public void setBlacklist(POListData<POBlackList> blacklist) {
    this.blacklist = blacklist;
    notifyDataSetChanged();
  }
  /**
   * Changes the list held inside the POListData directly, so the caller's object sees the removal
   * too.
   */
  public void removeItem(int position) {
    blacklist.getList().remove(position);
    notifyDataSetChanged();
  }
  @Override
  public int getCount() {
    // A null data set before setBlacklist counts as empty, so no rows are requested.
    return blacklist != null ? blacklist.getList().size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return blacklist.getList().get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    // A null convertView means there is no row to recycle, so one is inflated and its holder
    // attached; otherwise the holder stored in the tag is reused.
    if (convertView == null) {
      convertView = LinearLayout.inflate(context, R.layout.blacklist_item, null);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    POBlackList poBlackList = this.blacklist.getList().get(position);
    // Only the nickname and avatar are set per row; the VIP badge view is never changed here.
    viewHolder.blacklistNickname.setText(poBlackList.getNickName());
    viewHolder.blacklistHead.setImageURI(ImageDownloader.toUri(poBlackList.getAvatar()));
    return convertView;
  }
  static class ViewHolder {
    @BindView(R.id.blacklist_head)
    SimpleDraweeView blacklistHead;
    @BindView(R.id.blacklist_nickname)
    TextView blacklistNickname;
    @BindView(R.id.blacklist_head_vip)
    ImageView blacklistHeadVip;
    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
