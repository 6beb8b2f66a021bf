// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): a banner built with plain views. A
// ViewPager pages through the data, each page made and bound by a Holder from the creator (a
// click on a page reaches the listener its Holder set); with looping on, paging runs on past the
// last page to the first. A row of indicator points below shows the current page.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

public class ConvenientBanner<T> extends FrameLayout {
    // with looping on, the pager holds the data this many times over and starts in the middle
    private static final int LOOP_ROUNDS = 1000;

    private ViewPager viewPager;
    private LinearLayout indicator;
    private int[] indicatorIds = new int[0];
    private CBViewHolderCreator creator;
    private List<T> datas = new ArrayList<T>();
    private boolean canLoop = true;

    public ConvenientBanner(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * ids[0] draws a point, ids[1] the current page's point.
     */
    public void setPageIndicator(int[] ids) {
        indicatorIds = ids;
        buildIndicator();
    }

    public void setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | align.gravity;
        indicator.requestLayout();
    }

    public void setPointViewVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * setPages returns nothing here, unlike the library, where setPages returns the banner so that
     * calls can be chained.
     */
    public void setPages(CBViewHolderCreator creator, List<T> datas) {
        this.creator = creator;
        this.datas = datas;
        buildIndicator();
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(firstItem(), false);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
            viewPager.setCurrentItem(firstItem(), false);
        }
    }

    private int firstItem() {
        return canLoop ? datas.size() * (LOOP_ROUNDS / 2) : 0;
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            indicator.addView(new ImageView(getContext()));
        }
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            boolean current = i == position % datas.size();
            int index = current ? 1 : 0;
            if (index < indicatorIds.length) {
                ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorIds[index]);
            }
        }
    }

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL(Gravity.CENTER_HORIZONTAL);

        private int gravity;

        PageIndicatorAlign(int gravity) {
            this.gravity = gravity;
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return canLoop ? datas.size() * LOOP_ROUNDS : datas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int index = position % datas.size();
            Holder<T> holder = (Holder<T>) creator.createHolder();
            View view = holder.createView(getContext());
            holder.onBind(getContext(), index, datas.get(index));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
