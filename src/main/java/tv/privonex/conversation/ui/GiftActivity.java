/*
 * Shows the gifts read once from GiftCache as pages of five-column grids and returns the name of
 * the gift the user picks. Every page has its own GiftAdapter, but all of them share one gifts
 * list and one giftHandler. A tap reaches the handler as a message whose obj is the tapped gift.
 * The handler moves the isCheck flag to that gift and redraws every page that exists. The send
 * button finishes only once a gift has been chosen.
 */
package tv.privonex.conversation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.live.po.POGift;

import unnamed.GiftAdapter;
import unnamed.GiftCache;

/**
 * The gift panel of a chat: the cached gifts in pages of 10. The chosen gift goes back as
 * RESULT_OK with its name under "giftDes".
 */
public class GiftActivity extends BaseFragmentActivity {

    /**
     * Read once in onCreate and shared by every page's adapter, so the isCheck flags on these
     * objects are the selection that each page draws.
     */
    private List<POGift> gifts;
    /**
     * Holds the adapters of the pages the pager has built: instantiateItem adds each one and
     * destroyItem removes it, so a selection refresh reaches only pages that exist.
     */
    private List<GiftAdapter> adapters = new ArrayList<GiftAdapter>();
    /**
     * Stays null until the first tap, which keeps the send button doing nothing until then.
     */
    private POGift chosen;

    /**
     * A click on a gift (obj) marks it as the only chosen one.
     */
    private Handler giftHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Clearing every flag first leaves exactly one gift checked, whatever page the
            // previous choice was on.
            for (POGift gift : gifts) {
                gift.isCheck = false;
            }
            chosen = (POGift) msg.obj;
            chosen.isCheck = true;
            // Every existing page is redrawn, because the previous choice may sit on a page other
            // than the tapped one.
            for (GiftAdapter adapter : adapters) {
                adapter.notifyDataSetChanged();
            }
            return true;
        }
    });

    @Override
    protected int getContentLayout() {
        return R.layout.activity_gift;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GiftCache giftCache = new GiftCache(this);
        gifts = giftCache.getGifts();
        giftCache.close();
        // Rounds up to whole pages: 23 gifts give (23+9)/10 = 3 pages, 20 give 2, and an empty
        // cache gives 0 pages.
        final int pages = (gifts.size() + 9) / 10;
        ViewPager pager = (ViewPager) findViewById(R.id.gift_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // position tells the adapter which slice of the shared list this page shows.
                GiftAdapter adapter = new GiftAdapter(GiftActivity.this, position, giftHandler);
                adapter.setGifts(gifts);
                adapters.add(adapter);
                GridView grid = new GridView(GiftActivity.this);
                grid.setNumColumns(5);
                grid.setAdapter(adapter);
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                GridView grid = (GridView) object;
                // grid.getAdapter() is the same GiftAdapter added in instantiateItem, so this
                // drops it from the refresh list.
                adapters.remove(grid.getAdapter());
                container.removeView(grid);
            }
        });
        findViewById(R.id.gift_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no gift chosen the tap is ignored and the panel stays open.
                if (chosen != null) {
                    setResult(RESULT_OK, new Intent().putExtra("giftDes", chosen.getName()));
                    finish();
                }
            }
        });
    }
}
