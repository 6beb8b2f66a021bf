/*
 * Shows the bill screen: a ViewPager of four list fragments (received gifts, sent gifts, top-ups,
 * withdrawals) with a tab view for each. Callers pick the opening page with createIntent's start
 * index. onCreate binds the views, reads that index, then builds the pager. Paging to a page or
 * tapping a tab both end in updateTabs, which keeps exactly one tab selected for indexes 0 to 3.
 */
package tv.privonex.money.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;

import android.support.v4.app.FragmentPagerAdapter;

//我的账单
public class MyBillActivity extends BaseFragmentActivity {

    /**
     * start is a page index from 0 to 3, in the order the fragments array lists them; 3 opens the
     * withdrawal list.
     */
    public static Intent createIntent(Context context, int start) {
        Intent intent = new Intent(context, MyBillActivity.class);
        Bundle data = new Bundle();
        data.putInt("start", start);
        intent.putExtras(data);
        return intent;
    }

    public void readStartIndex() {
        // getExtras() is null if the activity was started without extras, and then this line
        // throws. Launch it through createIntent.
        Bundle data = getIntent().getExtras();
        // getInt returns 0 when "start" is absent from the bundle, so the first tab opens.
        startIndex = data.getInt("start");
    }

    @BindView(R.id.bill_view_gift)
    RelativeLayout billViewGift;
    @BindView(R.id.bill_view_gift_giving)
    RelativeLayout billViewGiftGiving;
    @BindView(R.id.bill_view_top_up)
    RelativeLayout billViewTopUp;
    @BindView(R.id.bill_view_withdrawal)
    RelativeLayout billViewWithdrawal;

    int startIndex;

    @Override
    protected int getContentLayout() {
        return R.layout.mybill_activity;
    }

    @BindView(R.id.bill_view_page)
    ViewPager mViewPage;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerView.setLeftButton(R.drawable.nav_back);
        headerView.setTitle(getString(R.string.my_bill));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        // Binding must come before initViewPager, which uses mViewPage and the tab fields.
        ButterKnife.bind(this);

        readStartIndex();
        initViewPager();
    }

    private Fragment fragments[];

    public void initViewPager() {
        // Order here defines the page indexes used by updateTabs, onClick and the start extra.
        fragments = new Fragment[]{
                AGiftFragment.newInstance(),
                GiftGivingFragment.newInstance(),
                TopUpFragment.newInstance(),
                WithdrawalFragment.newInstance()};

        mViewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });

        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int page) {
                updateTabs(page);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Keeps up to two pages on each side alive. From page 0 or 3, three of the four fragments
        // stay attached.
        mViewPage.setOffscreenPageLimit(2);
        // Called directly because setCurrentItem on the page already showing, such as index 0 at
        // start, does not fire onPageSelected.
        updateTabs(startIndex);
        // false jumps to the page with no scroll animation.
        mViewPage.setCurrentItem(startIndex, false);

    }

    private void updateTabs(int page) {
        // An index outside 0 to 3 leaves every tab unselected.
        billViewGift.setSelected(page == 0);
        billViewGiftGiving.setSelected(page == 1);
        billViewTopUp.setSelected(page == 2);
        billViewWithdrawal.setSelected(page == 3);

    }

    @OnClick({R.id.bill_view_gift, R.id.bill_view_gift_giving, R.id.bill_view_top_up, R.id.bill_view_withdrawal})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.bill_view_gift:
                // setCurrentItem also triggers onPageSelected when the page changes, so the tabs
                // get updated twice. The direct call covers a tap on the tab that is already
                // showing.
                mViewPage.setCurrentItem(0);
                updateTabs(0);
                break;
            case R.id.bill_view_gift_giving:
                mViewPage.setCurrentItem(1);
                updateTabs(1);
                break;
            case R.id.bill_view_top_up:
                mViewPage.setCurrentItem(2);
                updateTabs(2);
                break;
            case R.id.bill_view_withdrawal:
                mViewPage.setCurrentItem(3);
                updateTabs(3);
                break;
        }
    }
}
