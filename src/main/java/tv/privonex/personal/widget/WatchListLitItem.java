/*
 * Numbered watch-list row that reuses the focuson_item layout, fills it with one entry's rank,
 * avatar, nickname and contribution count, and hides the follow button. init inflates the layout,
 * sizes the row to the screen width for a RecyclerView and binds the views. setData is
 * self-contained: it keeps neither the entry nor the position as fields.
 */
package tv.privonex.personal.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;
import tv.privonex.po.POWatchList;

import unnamed.ImageLoadCallback;
import unnamed.ImageDownloader;
import unnamed.ScreenUtil;

public class WatchListLitItem extends LinearLayout {

	@BindView(R.id.focuson_num)
	TextView         focusonNum;
	@BindView(R.id.focuson_head)
	SimpleDraweeView focusonHead;
	@BindView(R.id.focuson_head_vip)
	ImageView        focusonHeadVip;
	@BindView(R.id.focuson_nickname)
	TextView         focusonNickname;
	@BindView(R.id.focuson_signature)
	TextView         focusonSignature;
	@BindView(R.id.focuson_check)
	ImageView        focusonCheck;
	@BindView(R.id.focuson_lin)
	LinearLayout     focusonLin;

	Context           context;
	ImageLoadCallback callback;

	public WatchListLitItem(Context context, ImageLoadCallback callback) {
		super(context);
		init(context, callback);
	}

	public void init(Context context, ImageLoadCallback callback) {
		this.context = context;
		this.callback = callback;
		LayoutInflater.from(this.context).inflate(R.layout.focuson_item, this);
		// The width is fixed to the full screen width at creation and is not updated on rotation.
		setLayoutParams(new RecyclerView.LayoutParams(ScreenUtil.getScreenWidth(this.context),
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Binding follows inflation so the required views exist.
		ButterKnife.bind(this);
	}

	public void setData(final POWatchList data, final int position) {
		// Made visible on every bind, since this row always shows a rank.
		focusonNum.setVisibility(View.VISIBLE);
		// The position is shown as given, so 0 displays "0"; the caller chooses whether ranks
		// start at 0 or 1.
		focusonNum.setText("" + position);
		focusonHead.setImageURI(ImageDownloader.toUri(data.getProfileImg()));
		focusonNickname.setText(data.getNickName());
		focusonSignature.setText(String.format("贡献了%d个珍珠", data.getTotal()));
		// The listener captures data and position from this call; a later setData replaces it.
		focusonCheck.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				callback.onItemButtonClick(focusonCheck, data.getUid(), position);
			}
		});
		// Hidden after its listener is attached, so the button takes no space and clicks reach it
		// only if something makes it visible again.
		focusonCheck.setVisibility(View.GONE);
	}
}
