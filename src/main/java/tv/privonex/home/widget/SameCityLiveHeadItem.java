/*
 * A single list cell that inflates its layout, binds an avatar image and a nickname through
 * ButterKnife, and fills them from a POLive's master.
 */
package tv.privonex.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;
import tv.privonex.base.po.POLive;

import unnamed.DensityUtil;
import unnamed.ImageDownloader;

public class SameCityLiveHeadItem extends LinearLayout {

    @BindView(R.id.samecitylivehead_item_image)
    SimpleDraweeView samecityliveheadItemImage;

    @BindView(R.id.samecitylivehead_item_text)
    TextView samecityliveheadItemText;

    Context context;

    int padding;

    public SameCityLiveHeadItem(Context c) {
        super(c);
        init(c);
    }

    public void init(Context c) {
        context = c;
        // Inflation must precede ButterKnife.bind so that the bound fields are found among the new
        // children.
        LayoutInflater.from(c).inflate(R.layout.samecitylive_item, this);
        ButterKnife.bind(this);
        padding = DensityUtil.dp2px(getContext(), 5);
        setPadding(padding,0,padding,0);
    }

    /**
     * data and its master must be non-null; the avatar string is turned into a URI by
     * ImageDownloader for the drawee to load.
     */
    public void setData(POLive data) {
        samecityliveheadItemImage.setImageURI(ImageDownloader.toUri(data.getMaster().getAvatar()));
        samecityliveheadItemText.setText(data.getMaster().getNick_name());
    }

}
