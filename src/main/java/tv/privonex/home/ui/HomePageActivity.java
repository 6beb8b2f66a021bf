/*
 * Switches five tab fragments in one frame and opens recording, search and chats. showTab is the
 * only switch: it hides the current fragment, then either adds the target on its first visit
 * through createTab or shows the existing one. Because fragments are only hidden, each keeps its
 * state between visits. onCreate wires the buttons and opens 最新, then starts the IM connection,
 * sets the push alias and runs a silent version check. As ConversationCallback, the activity opens
 * IM's chat for a conversation picked in the list.
 */
package tv.privonex.home.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import tv.privonex.R;
import tv.privonex.base.po.POMember;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.live.play.ui.ReadyToLiveActivity;
import tv.privonex.live.util.IMClientUtils;
import tv.privonex.personal.ui.ProfileFragment;
import tv.privonex.personal.ui.SearchListActivity;

import unnamed.ConversationCallback;
import unnamed.VersionCheckTask;

/**
 * 首页: the tabs 最新, 排行, 本地, 消息 and 我的 over one container, the record button between them
 * and the search entry above. A tab's fragment is added on its first tap and hidden, not removed,
 * when another tab shows. A conversation picked in 消息 opens in IM's chat.
 */
public class HomePageActivity extends BaseFragmentActivity implements View.OnClickListener, ConversationCallback {

    /**
     * These indexes must follow the order of tabIds, since both arrays are read with the same
     * index.
     */
    private static final int TAB_LATEST = 0;
    private static final int TAB_RANK = 1;
    private static final int TAB_SAMECITY = 2;
    private static final int TAB_CONVERS = 3;
    private static final int TAB_PROFILE = 4;

    /**
     * A button's position in this array is its tab index, which onClick uses to find the tab.
     */
    private final int[] tabIds = {R.id.home_tab_latest, R.id.home_tab_rank, R.id.home_tab_samecity,
            R.id.home_tab_convers, R.id.home_tab_profile};
    /**
     * One slot per tab: null until the tab is first shown, then kept for the activity's life.
     */
    private final Fragment[] tabs = new Fragment[tabIds.length];
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int currentTab = -1;

    public static Intent createIntent(Context context) {
        return new Intent(context, HomePageActivity.class);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.home_record_btn).setOnClickListener(this);
        findViewById(R.id.home_search).setOnClickListener(this);
        // currentTab is still -1 here, so this adds the 最新 fragment.
        showTab(TAB_LATEST);

        // Every way in has a member logged in: IM connected, pushes under the member's id.
        IMClientUtils.checkConect(new IMClientUtils.OnConnectListener() {
            // Neither result changes this screen; the call only makes sure a connection is
            // attempted.
            @Override
            public void onConnectSuccess() {
            }

            @Override
            public void onConnectFailed() {
            }
        });
        JPushInterface.setAlias(this, POMember.getInstance().getBeke_userid(), null);

        // Silent: no progress, and a newer version only shows the download notification.
        new VersionCheckTask(this, false, true).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_record_btn:
                startActivity(new Intent(this, ReadyToLiveActivity.class));
                break;
            case R.id.home_search:
                startActivity(SearchListActivity.newIntent(this));
                break;
            default:
                // Any other clicked id is matched against tabIds; an id not in the array does
                // nothing.
                for (int i = 0; i < tabIds.length; i++) {
                    if (tabIds[i] == v.getId()) {
                        showTab(i);
                    }
                }
                break;
        }
    }

    @Override
    public void onConversationSelected(String targetid, String nickename, Conversation.ConversationType type) {
        // nickename becomes the title IM shows for the chat.
        RongIM.getInstance().startConversation(this, type, targetid, nickename);
    }

    private void showTab(int index) {
        // Tapping the tab already shown never rebuilds or re-adds its fragment.
        if (index == currentTab) {
            // A repeated tap on 最新 refreshes its list.
            if (index == TAB_LATEST) {
                LatestLiveFragment.refreshCurrent();
            }
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The old fragment is hidden, not removed, so its views and data survive.
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
        }
        // On the first visit the fragment is created and added, and no refresh call is made.
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.home_page_frame, tabs[index]);
        } else {
            transaction.show(tabs[index]);
            // Later visits to 我的 ask the profile to refresh, since it was hidden in between.
            if (index == TAB_PROFILE) {
                ((ProfileFragment) tabs[index]).refreshIfLoaded();
            }
        }
        transaction.commit();
        // Set after the commit, so the next switch hides this fragment.
        currentTab = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case TAB_LATEST:
                return LatestLiveFragment.newInstance();
            case TAB_RANK:
                return RankLiveFragment.newInstance();
            case TAB_SAMECITY:
                return new SameCityLiveFragment();
            case TAB_CONVERS:
                return createConversationList();
            // Any other index, TAB_PROFILE included, gives the profile fragment.
            default:
                return ProfileFragment.newInstance();
        }
    }

    /**
     * The conversation list reads the types it lists from its Uri: private and system
     * conversations, the system ones gathered.
     */
    private Fragment createConversationList() {
        // Each query key is a conversation type's IM name; the value false keeps private chats as
        // separate rows and true folds system ones together.
        Uri uri = Uri.parse("rong://" + getPackageName()).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")
                .build();
        Bundle args = new Bundle();
        // Passed as the fragment's arguments under "uri".
        args.putParcelable("uri", uri);
        BaseConversListFragment fragment = new ConversListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
