/*
 * Shows a paged, pull-to-refresh list of members, either a blacklist (type 1) or an admin list
 * (type 2), with a swipe action that removes a member. The list type from the intent picks the
 * path handed to BlacklistPresenter, which loads pages and reports back through the
 * BlackListCallback methods. onRefreshed replaces listData, onMoreLoaded appends to it using the
 * next cursor, and onUnblocked removes a row; the adapter and the ListViewFoot footer follow each
 * change. listData stays null until the first refresh arrives, yet the scroll, click and swipe
 * handlers all read it.
 */
package tv.privonex.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import tv.privonex.R;
import tv.privonex.base.po.POListData;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.personal.ui.adapter.AdministratorListAdapter;
import tv.privonex.personal.widget.ListViewFoot;
import tv.privonex.po.POBlackList;

import unnamed.ApiConfig;
import unnamed.BlackListCallback;
import unnamed.BlacklistPresenter;
import unnamed.DensityUtil;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

public class AdministratorListActivity extends BaseFragmentActivity implements PtrHandler, BlackListCallback {
    @BindView(R.id.administrator_refresh)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.administrator_listView)
    SwipeMenuListView administratorListView;
    @BindView(R.id.administrator_context)
    LinearLayout administratorContext;

    /**
     * A value of 1 selects the blacklist and 2 the admin list. Any other value leaves listUrl null
     * and gives the admin-list title.
     */
    int listType;

    AdministratorListAdapter adapter;
    String listUrl;
    POListData<POBlackList> listData;
    ListViewFoot footerView;

    BlacklistPresenter listPresenter;
    String uid;

    /**
     * Packs uid and the list type into the extras that loadArguments reads back under the keys
     * "uid" and "type".
     */
    public static Intent createIntent(Context context, String uid, int listType) {
        Intent intent = new Intent(context, AdministratorListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putInt("type", listType);
        intent.putExtras(bundle);
        return intent;
    }

    public void loadArguments() {
        Bundle bundle = getIntent().getExtras();
        this.uid = bundle.getString("uid");
        listType = bundle.getInt("type");
        if (listType == 1) {
            listUrl = "/black/list";
        } else if (listType == 2) {
            // Only the admin list hides administratorContext.
            administratorContext.setVisibility(View.GONE);
            listUrl = ApiConfig.ApiPaths.ADMIN_LIST;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.administratorlist_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        ButterKnife.bind(this);

        loadArguments();

        adapter = new AdministratorListAdapter(this);

        // listUrl has to be set before this point, which is why loadArguments runs before the
        // presenter is built.
        listPresenter = new BlacklistPresenter(this, listUrl);

        footerView = new ListViewFoot(this);
        setupRefresh();

        administratorListView.setSwipeDirection(1);
        administratorListView.setMenuCreator(createSwipeMenuCreator());
        administratorListView.setOnMenuItemClickListener(new SwipeMenuItemListener());
        administratorListView.setAdapter(adapter);

        // Requests the first page with cursor 0; the result comes back through onRefreshed or
        // onRefreshFailed.
        listPresenter.fetchBlacklist(0);

        // The footer is added as non-selectable, so taps on it never reach ItemClickListener.
        administratorListView.addFooterView(footerView, null, false);
        administratorListView.setOnScrollListener(new ScrollListener());
        administratorListView.setOnItemClickListener(new ItemClickListener());
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // initHeaderView needs listType for the title, so it loads the extras itself.
        loadArguments();
        headerView.setLeftButton(R.drawable.nav_back);
        if (listType == 1) {
            headerView.setTitle(getString(R.string.blacklist));
        } else {
            headerView.setTitle(getString(R.string.adminList));
        }
    }

    public SwipeMenuCreator createSwipeMenuCreator() {
        return new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(R.drawable.drawable_red);
                // set item width
                deleteItem.setWidth(DensityUtil.dp2px(AdministratorListActivity.this, 80.0F));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
    }

    @Override
    public void onRefreshed(boolean success, POListData<POBlackList> listData) {
        ptrFrame.refreshComplete();
        this.listData = listData;
        adapter.setBlacklist(this.listData);
        // Footer state follows the page size: fewer than 10 rows gives 1, 11 to 19 gives 2, and
        // exactly 10 or 20 and up gives 3. For example, 15 rows sets state 2 and exactly 10 rows
        // sets state 3.
        if (this.listData.getList().size() < 10) {
            footerView.setState(1);
        } else if (this.listData.getList().size() < 20 && this.listData.getList().size() > 10) {
            footerView.setState(2);
        } else {
            footerView.setState(3);
        }
    }

    /**
     * Only stops the refresh indicator. Appended pages arrive through onMoreLoaded.
     */
    @Override
    public void onRefreshFailed(boolean success, POListData<POBlackList> listData) {
        ptrFrame.refreshComplete();
    }

    @Override
    public void onMoreLoaded(boolean success, POListData<POBlackList> listData) {
        // Appends to the list already held rather than replacing it, then moves the cursor forward
        // so the next fetchBlacklistMore continues after this page. A refresh must have set
        // listData first.
        this.listData.getList().addAll(listData.getList());
        this.listData.setNext_cursor(listData.getNext_cursor());
        adapter.setBlacklist(this.listData);
        // When no more pages remain, the footer switches to state 2.
        if (!this.listData.hasMore()) {
            footerView.setState(2);
        }
    }

    /**
     * Removes the row of the member that the server call took off the list.
     */
    @Override
    public void onUnblocked(String uid) {
        // Matches rows by uid and removes only the first match from the adapter.
        for (int i = 0; i < listData.getList().size(); i++) {
            if (listData.getList().get(i).getUid().equals(uid)) {
                adapter.removeItem(i);
                break;
            }
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // position indexes listData directly. The footer is non-selectable, so the position
            // always refers to a data row.
            startActivity(OthersDetailsActivity.createIntent(AdministratorListActivity.this, listData.getList().get(position).getUid(), 1));
        }
    }

    class ScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // More rows load only when scrolling stops with the last row in view, the count
                // (footer included) is above 10, and listData reports more pages. The footer shows
                // state 0 while the request runs.
                if (administratorListView.getLastVisiblePosition() == administratorListView.getCount() - 1) {
                    if (administratorListView.getCount() > 10 && listData.hasMore()) {
                        footerView.setState(0);
                        listPresenter.fetchBlacklistMore(listData.getNext_cursor());
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }

    private void setupRefresh() {
        MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.refresh_progress_bar_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtil.dp2px(this, 15.0F), 0, DensityUtil.dp2px(this, 10.0F));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setDurationToCloseHeader(500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setEnabledNextPtrAtOnce(false);
        ptrFrame.setPtrHandler(this);
        ptrFrame.setEnabledNextPtrAtOnce(false);
        // autoRefresh(true) starts a refresh once the frame is ready, which runs onRefreshBegin
        // and fetches page 0.
        ptrFrame.autoRefresh(true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View header) {
        // Lets a pull start only when the list is scrolled to its top, using the library's default
        // check.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // The footer shows state 3 while a fresh first page is requested; onRefreshed then sets
        // its final state.
        footerView.setState(3);
        listPresenter.fetchBlacklist(0);
    }

    class SwipeMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            switch (index) {
                case 0:
                    // The menu has a single item (index 0). Type 1 calls unblockUser and type 2
                    // calls removeFromBlacklist, each with the swiped row's uid.
                    if (listType == 1) {
                        listPresenter.unblockUser(listData.getList().get(position).getUid());
                    } else if (listType == 2) {
                        listPresenter.removeFromBlacklist(listData.getList().get(position).getUid());
                    }
                    break;
            }
            // Returning false lets the swipe menu close after the tap.
            return false;
        }
    }
}
