/*
 * A self-inflating row view that shows one blacklisted user's avatar and nickname. The constructor
 * runs init, which inflates the layout into this view. init then gives the view RecyclerView
 * layout params of full screen width and wrapped height, and binds the child views. setData then
 * fills them from a POBlackList.
 */
package tv.privonex.personal.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;
import tv.privonex.po.POBlackList;

import unnamed.ImageDownloader;
import unnamed.ImageLoadCallback;
import unnamed.ScreenUtil;

public class BlacklistItem extends LinearLayout {
  @BindView(R.id.blacklist_head)
  SimpleDraweeView blacklistHead;
  @BindView(R.id.blacklist_nickname)
  TextView blacklistNickname;
  @BindView(R.id.blacklist_head_vip)
  ImageView blacklistHeadVip;
  ImageLoadCallback listener;
  Context context;

  public BlacklistItem(Context context, ImageLoadCallback listener) {
    super(context);
    init(context,listener);
  }

  public void init(Context context, ImageLoadCallback listener) {
    this.listener = listener;
    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.blacklist_item, this);
    this.setLayoutParams(new RecyclerView.LayoutParams(ScreenUtil.getScreenWidth(context), LayoutParams.WRAP_CONTENT));
    // Binding must follow inflate, because the child views exist only once the layout has been
    // added to this view.
    ButterKnife.bind(this);
  }

  public void setData(POBlackList poBlackList,int position) {
    blacklistHead.setImageURI(ImageDownloader.toUri(poBlackList.getAvatar()));
    blacklistNickname.setText(poBlackList.getNickName());
  }
}
