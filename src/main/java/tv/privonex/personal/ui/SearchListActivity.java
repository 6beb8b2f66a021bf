/*
 * Shows a live user search. Each edit of the query text stores the whole text as the "keyword"
 * parameter of SearchListPresenter and triggers a refresh of the BRecyclerView. The view loads
 * pages through that presenter and gets results back in onRefreshResult and onLoadMoreResult.
 * Tapping a result opens that user's details. Tapping a result's button asks FollowPresenter to
 * follow the user, and the image and position saved at that moment are what onFollowed later
 * updates. Back and cancel both close the screen.
 */
package tv.privonex.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import tv.privonex.R;
import tv.privonex.base.po.POListData;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.base.view.recycler.BRecyclerView;
import tv.privonex.base.view.recycler.LoadingMoreFooter;
import tv.privonex.po.POSearchList;

import unnamed.DividerItemDecoration;
import unnamed.FollowPresenter;
import unnamed.ImageLoadCallback;
import unnamed.ActionResultCallback;
import unnamed.ItemClickRegistry;
import unnamed.SearchListCallback;
import unnamed.SearchAdapter;
import unnamed.SearchListPresenter;
import unnamed.ToastUtil;

public class SearchListActivity extends BaseFragmentActivity implements ActionResultCallback, ImageLoadCallback, SearchListCallback {


    @BindView(R.id.searchlist_back)
    ImageView searchlistBack;
    @BindView(R.id.searchlist_edit)
    EditText searchlistEdit;
    @BindView(R.id.searchlist_cancel)
    TextView searchlistCancel;
    @BindView(R.id.searchlist_RecyclerView)
    BRecyclerView searchlistRecyclerView;
    SearchListPresenter searchPresenter;
    FollowPresenter followPresenter;
    SearchAdapter adapter;
    /**
     * followImage and followPosition are set by onItemButtonClick and read in onFollowed, so they
     * describe the most recent follow request; a second tap before the first result arrives
     * overwrites them.
     */
    ImageView followImage;
    int followPosition;
    public static Intent newIntent(Context context) {
        return new Intent(context, SearchListActivity.class);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.searchlist_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTranslucentStatusBar();
        searchPresenter = new SearchListPresenter(this);
        adapter = new SearchAdapter(this);

        followPresenter = new FollowPresenter(this);

        // The recycler view uses searchPresenter as its loader, so refresh and load-more requests
        // go through the presenter, which carries the keyword last set by SearchTextWatcher.
        searchlistRecyclerView
                .withAdapter(adapter)
                .withLoader(searchPresenter)
                .withItemDecoration(new DividerItemDecoration(this, R.drawable.shape_divider_1dp))
                .withFooter(new LoadingMoreFooter(this));
        // Refresh starts disabled because there is no keyword yet; SearchTextWatcher turns it on
        // once the field holds text.
        searchlistRecyclerView.setRefreshEnabled(false);

        searchlistEdit.addTextChangedListener(new SearchTextWatcher(searchlistEdit));

       searchlistRecyclerView.setOnItemClickListener(new ItemClickRegistry.OnItemClickListener() {
           @Override
           public void onItemClick(View view, int position) {
               // The cast holds because only POSearchList lists are ever put into this adapter.
               POSearchList searchList = (POSearchList) adapter.getItem(position);
               startActivity(OthersDetailsActivity.createIntent(SearchListActivity.this, searchList.getUid(), 1));
           }
       });

        searchlistEdit
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean handle = false;
                        // Both the IME send action and a hardware Enter key only close the
                        // keyboard; the search has already run as the text changed, so nothing
                        // else is started here.
                        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                            InputMethodManager methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            methodManager.hideSoftInputFromWindow(SearchListActivity.this
                                    .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            // Returning true consumes the action, so the editor does not act on it
                            // further.
                            handle = true;
                        }
                        return handle;
                    }
                });

    }

    @Override
    public void onRefreshResult(boolean success, POListData<POSearchList> data) {
        // A result can arrive after the activity is gone, so views are only touched while it is
        // alive.
        if (!isActivityAlive())
            return;
        // Refresh progress is ended on both success and failure; on failure the old rows stay.
        searchlistRecyclerView.refreshComplete();
        if (success) {
            if (data.getList() != null && data.getList().size() > 0) {
                adapter.clear();
                adapter.setItems(data.getList());
                // A first page under 10 items is taken as the whole result and load-more is
                // switched off. For example, 7 hits means no further loading, while 10 or more
                // keep load-more on and follow the server's hasMore flag.
                if(data.getList().size()<10){
                    searchlistRecyclerView.setLoadMoreEnabled(false);

                }else{
                    searchlistRecyclerView.setLoadMoreEnabled(true);
                    searchlistRecyclerView.setHasMore(data.hasMore());
                }
                adapter.notifyDataSetChanged();
            }else{
                // An empty or null list on success shows the empty-state message; the adapter's
                // earlier items are not cleared in this branch.
                searchlistRecyclerView.setEmpty("没有搜到相关信息");
            }
        }
    }

    @Override
    public void onLoadMoreResult(boolean success, POListData<POSearchList> data) {
        if (!isActivityAlive())
            return;
        if (success) {
            // Later pages are appended rather than replacing the list; hasMore is updated even
            // when the page is empty.
            if (data.getList() != null && data.getList().size() > 0) {
                adapter.addItems(data.getList());
            }
            searchlistRecyclerView.setHasMore(data.hasMore());
        }
    }

    class SearchTextWatcher implements TextWatcher {
        EditText editText;

        public SearchTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            // Reads the full field text rather than the changed slice in s, so each keystroke
            // searches for the whole current query.
            String key = editText.getText().toString();
            // Every non-empty change starts a new refresh. Clearing the field instead disables
            // refresh and empties the list, rather than searching for an empty keyword.
            if (!key.isEmpty()) {
                searchPresenter.setParam("keyword", key);
                searchlistRecyclerView.autoRefresh(true);
                searchlistRecyclerView.setRefreshEnabled(true);
            } else {
                searchlistRecyclerView.setRefreshEnabled(false);
                adapter.clear();
                adapter.notifyDataSetChanged();
            }


        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    @OnClick({R.id.searchlist_back, R.id.searchlist_cancel})
    public void onClick(View view) {

        // Both ids lead to finish, so back and cancel behave the same.
        switch (view.getId()) {
            case R.id.searchlist_cancel:
                finish();
                break;
            case R.id.searchlist_back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemButtonClick(ImageView image, String uid,int position) {
        // The image and position are stored for onFollowed, which reads them when the follow
        // result comes back.
        followPresenter.follow(uid);
        followImage = image;
        followPosition = position;
    }

    @Override
    public void onFollowed(boolean success, String message) {
        if (!isActivityAlive())
            return;
        // The button switches to its following image and is disabled, so the same user cannot be
        // followed again from this row.
        followImage.setImageResource(R.drawable.list_following);
        followImage.setEnabled(false);

        POSearchList searchList =(POSearchList) adapter.getItem(followPosition);
        // The row's data is marked as followed ("1") and written back to the adapter, so a rebind
        // of the row keeps the following state.
        searchList.setFollow_state("1");
        adapter.setItem(followPosition,searchList);

    }

    @Override
    public void onFollowFailed(boolean success, String message) {
        if (!isActivityAlive())
            return;
        ToastUtil.show(message);
    }

    /**
     * Unfollow results need no handling here; both unfollow callbacks are left empty.
     */
    @Override
    public void onUnfollowed(boolean success, String message) {

    }

    @Override
    public void onUnfollowFailed(boolean success, String message) {

    }

}
