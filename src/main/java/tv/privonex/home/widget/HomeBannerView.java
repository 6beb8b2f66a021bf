/*
 * Shows a full-width carousel of POBanner pages, 130 dp tall, inside a FrameLayout. initView
 * builds the ConvenientBanner once. setData installs a holder creator with the page list, then
 * turns looping and the page dots on or off by page count. Each page is a BannerPageHolder that
 * inflates a SimpleDraweeView and loads the banner image. On a tap it builds a redirect URI from
 * the banner's link and title and hands it to RedirectUtil.
 */
package tv.privonex.home.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import tv.privonex.R;
import tv.privonex.po.POBanner;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import unnamed.DensityUtil;
import com.bigkoo.convenientbanner.holder.Holder;
import unnamed.ImageDownloader;
import unnamed.Logger;
import unnamed.RedirectUtil;

public class HomeBannerView extends FrameLayout {
    /**
     * Created once in initView and reused by every setData call.
     */
    private ConvenientBanner banner;

    public HomeBannerView(Context context) {
        super(context);
        initView(context);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        banner = new ConvenientBanner<POBanner>(context);
        banner.setPageIndicator(new int[]{});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // The height is converted from 130 dp to pixels so the banner keeps the same physical
        // height across screen densities. The width fills the parent.
        addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 130.0F));
    }

    /**
     * datas must be non-null, since its size is read after setPages. Exactly one page switches
     * looping and the dots off. Zero pages, or two or more, take the else branch and switch both
     * on.
     */
    public void setData(List<POBanner> datas) {
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerPageHolder();
            }
        }, datas);
        // 只有一个视图时关闭循环
        if (datas.size() == 1) {
            banner.setCanLoop(false);
            banner.setPointViewVisible(false);
        } else {
            banner.setCanLoop(true);
            banner.setPointViewVisible(true);
        }
    }

    /**
     * A non-static inner class, so the click handler can call the outer view's getContext.
     * createHolder returns a new holder on each call, so each holder keeps its own draweeView.
     */
    public class BannerPageHolder implements Holder<POBanner> {

        private SimpleDraweeView draweeView;

        @Override
        public View createView(Context context) {
            // Inflated with a null parent, so the layout's root is returned unattached. The cast
            // requires that root to be a SimpleDraweeView.
            draweeView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.simple_draweeview, null);
            return draweeView;
        }

        @Override
        public void onBind(Context context, int position, final POBanner banner) {
            Logger.logError("jordan","banner url>>>>"+banner.getImage_url());
            draweeView.setImageURI(Uri.parse(banner.getImage_url()));
            draweeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if(!banner.getLink_url().isEmpty()) {
                            // Example: link "p" and title "T" give "p?type=0&data=p&title=T". The
                            // link serves both as the base and as an encoded data value. Any
                            // exception thrown in this block, including one from reading the link,
                            // is caught below and only printed.
                            Uri uri = ImageDownloader.toUri(banner.getLink_url() + "?type=0&data=" + Uri.encode(banner.getLink_url()) + "&title=" + Uri.encode(banner.getLink_title()));
                            // When toUri yields null, no redirect starts.
                            if (uri != null) {
                                RedirectUtil.startRedirect(getContext(), uri);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
        }
    }

}
