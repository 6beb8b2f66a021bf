/*
 * Header that shows the top three entries of a watch list, each as an avatar, a nickname and a
 * contribution count. init inflates watchlist_head, binds the views and takes a FragmentSwitcher
 * from the view's context. setData spreads the list across three slots in order and hides unused
 * slots. Tapping a filled slot switches to that user's details fragment.
 */
package tv.privonex.personal.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import tv.privonex.R;
import tv.privonex.base.po.POListData;
import tv.privonex.personal.ui.OthersDetailsFragment;
import tv.privonex.po.POWatchList;

import unnamed.FragmentSwitcher;
import unnamed.ImageLoadCallback;
import unnamed.ImageDownloader;

public class WatchListHead extends LinearLayout {

	@BindView(R.id.watchlist_head_image2)
	SimpleDraweeView watchlistHeadImage2;
	@BindView(R.id.watchlist_head_name2)
	TextView         watchlistHeadName2;
	@BindView(R.id.watchlist_head_venosa2)
	TextView         watchlistHeadVenosa2;
	@BindView(R.id.watchlist_head_image1)
	SimpleDraweeView watchlistHeadImage1;
	@BindView(R.id.watchlist_head_name1)
	TextView         watchlistHeadName1;
	@BindView(R.id.watchlist_head_venosa1)
	TextView         watchlistHeadVenosa1;
	@BindView(R.id.watchlist_head_image3)
	SimpleDraweeView watchlistHeadImage3;
	@BindView(R.id.watchlist_head_name3)
	TextView         watchlistHeadName3;
	@BindView(R.id.watchlist_head_venosa3)
	TextView         watchlistHeadVenosa3;
	@BindView(R.id.watchlist_head_lin2)
	RelativeLayout   watchlistHeadLin2;
	@BindView(R.id.watchlist_head_lin1)
	RelativeLayout   watchlistHeadLin1;
	@BindView(R.id.watchlist_head_lin3)
	RelativeLayout   watchlistHeadLin3;

	ImageLoadCallback          callback;
	/**
	 * Passed unchanged to OthersDetailsFragment.newInstance on every slot click.
	 */
	int                        isLive;
	POListData<POWatchList>    data;
	Context                    context;
	/**
	 * Taken from getContext(), so the host context must implement FragmentSwitcher or init throws
	 * ClassCastException.
	 */
	private FragmentSwitcher navigator;

	public WatchListHead(Context context, ImageLoadCallback callback, int isLive) {
		super(context);
		init(context, callback, isLive);
	}


	public void init(Context context, ImageLoadCallback callback, int isLive) {
		this.context = context;
		this.callback = callback;
		this.isLive = isLive;
		this.navigator = (FragmentSwitcher) getContext();
		// Inflating before ButterKnife.bind is required so the twelve bound views exist.
		LayoutInflater.from(context).inflate(R.layout.watchlist_head, this);
		ButterKnife.bind(this);
	}

	public void setData(POListData<POWatchList> data) {
		this.data = data;
		// The list must be non-null; its size decides how many slots are filled.
		final List<POWatchList> list = data.getList();
		int length = list.size();
		// The arrays are ordered slot 1, 2, 3, so index 0 is always slot 1.
		SimpleDraweeView[] headImages = { watchlistHeadImage1, watchlistHeadImage2, watchlistHeadImage3 };
		TextView[] headNames = { watchlistHeadName1, watchlistHeadName2, watchlistHeadName3 };
		TextView[] headVenosas = { watchlistHeadVenosa1, watchlistHeadVenosa2, watchlistHeadVenosa3 };
		RelativeLayout[] relativeLayouts = { watchlistHeadLin1, watchlistHeadLin2, watchlistHeadLin3 };
		// shown is the smaller of 3 and the list size. Two entries fill slots 1 and 2, and five
		// entries fill all three and ignore the rest. Slots beyond the list are hidden again.
		int shown = headImages.length > length ? length : headImages.length;
		for (int j = 0; j < shown; j++) {
			relativeLayouts[j].setVisibility(View.VISIBLE);
			headImages[j].setImageURI(ImageDownloader.toUri(list.get(j).getProfileImg()));
			headNames[j].setText(list.get(j).getNickName());
			// The %d format needs an integral total, or String.format throws.
			headVenosas[j].setText(String.format("贡献了%d个珍珠", list.get(j).getTotal()));
			// j is copied to a final local for the listener. The listener reads list.get(index) at
			// click time.
			final int index = j;
			// Calling setData again replaces each filled slot's previous listener.
			relativeLayouts[j].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// isLive is the value given to the constructor, not the slot index.
					navigator.switchTo(OthersDetailsFragment.newInstance(list.get(index).getUid(), isLive));
				}
			});
		}
		// INVISIBLE keeps the hidden slots' space, so the filled slots stay where they are in the
		// layout.
		for (int j = shown; j < headImages.length; j++) {
			relativeLayouts[j].setVisibility(View.INVISIBLE);
		}
	}
}
