/*
 * Search-result row: inflates focuson_item into itself, sizes itself to the screen width for a
 * RecyclerView, and binds its views through Butter Knife. setData fills avatar, level badge,
 * nickname, intro, VIP mark and follow state, and stores the item and position. The follow
 * button's click reaches onClick, which passes the button, the item's uid and that stored position
 * to the ImageLoadCallback.
 */
package tv.privonex.personal.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;
import tv.privonex.po.POSearchList;

import unnamed.ImageLoadCallback;
import unnamed.ImageDownloader;
import unnamed.ScreenUtil;
import unnamed.ViewUtil;

public class SearchListitem extends LinearLayout {

	@BindView(R.id.focuson_head)
	SimpleDraweeView focusonHead;
	@BindView(R.id.focuson_nickname)
	TextView         focusonNickname;
	@BindView(R.id.focuson_signature)
	TextView         focusonSignature;
	@BindView(R.id.focuson_head_vip)
	ImageView        focusonHeadVip;
	@BindView(R.id.focuson_check)
	ImageView        focusonCheck;
	@BindView(R.id.focuson_lin)
	LinearLayout     focusonLin;
	ImageLoadCallback callback;
	Context           context;
	POSearchList      data;
	int position;

	public SearchListitem(Context context, ImageLoadCallback callback) {
		super(context);
		init(context, callback);
	}

	public void init(Context context, ImageLoadCallback callback) {
		this.callback = callback;
		this.context = context;
		// Views must be inflated before ButterKnife.bind, or the required lookups fail.
		LayoutInflater.from(context).inflate(R.layout.focuson_item, this);
		setLayoutParams(new RecyclerView.LayoutParams(ScreenUtil.getScreenWidth(context),
				ViewGroup.LayoutParams.WRAP_CONTENT));
		ButterKnife.bind(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * Must run before any click, since onClick reads data and position; rebinding a recycled row
	 * updates both.
	 */
	public void setData(POSearchList data, int position) {
		this.data = data;
		this.position = position;
		focusonHead.setImageURI(ImageDownloader.toUri(data.getAvatar()));
		// fan level badge; levels below 1 use level_1
		Drawable levelBadge = ViewUtil.getDrawable(getContext(), getContext().getResources()
				.getIdentifier("level_" + (data.getFan_level() <= 0 ? 1 : data.getFan_level()),
						"drawable", "tv.privonex"));
		// setCompoundDrawables draws nothing unless bounds are set, so the intrinsic size is
		// applied first; for example fan level 7 resolves drawable level_7 at its natural size.
		levelBadge.setBounds(0, 0, levelBadge.getIntrinsicWidth(), levelBadge.getIntrinsicHeight());
		focusonNickname.setCompoundDrawables(levelBadge, null, null, null);
		// The leading space separates the name from the badge drawn at its left.
		focusonNickname.setText(" " + data.getNick_name());
		focusonSignature.setText(data.getIntro());
		// Only the value 1 shows the VIP mark; any other value removes it from the layout with
		// GONE.
		if (data.getIs_vip() == 1) {
			focusonHeadVip.setVisibility(View.VISIBLE);
		} else {
			focusonHeadVip.setVisibility(View.GONE);
		}
		// Any follow state other than "0" disables the button and shows the following icon; "0"
		// re-enables it so it can be tapped.
		if (!data.getFollow_state().equals("0")) {
			focusonCheck.setEnabled(false);
			focusonCheck.setImageResource(R.drawable.list_following);
		} else {
			focusonCheck.setEnabled(true);
			focusonCheck.setImageResource(R.drawable.list_follow);
		}
	}

	@OnClick({ R.id.focuson_check })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.focuson_check:
				// The position is the one passed to the last setData, not recomputed from the
				// adapter.
				callback.onItemButtonClick(focusonCheck, data.getUid(), position);
				break;
		}
	}
}
