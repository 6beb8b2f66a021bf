/*
 * Shows conversations in a plain ListView. They are fetched only after the attention list arrives
 * through the ListCallback. Each load builds placeholder Conversations that carry only target IDs.
 * It then queries RongIM through mCallback, which saves unread counts from the local result. The
 * rows shown are the attention-list conversations that formateConversations returns. Events 277
 * and 280 reload the attention list, which repeats the whole chain. Both event buses registered in
 * onCreate are unregistered in onDestroy.
 */
package tv.privonex.home.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.UriFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.privonex.base.po.POEventBus;
import tv.privonex.home.widget.ConversationItemView;
import tv.privonex.live.util.IMClientUtils;
import tv.privonex.po.POAttentionList;

import org.greenrobot.eventbus.EventBus;
import unnamed.AttentionListLoader;
import unnamed.ListCallback;
import unnamed.ConversationUtil;

/**
 * The conversation list is fetched only after the attention list loads, because
 * onAttentionListLoaded calls initFragment().
 */
public class BaseConversListFragment extends UriFragment implements ListCallback{

    private static String TAG = "BaseConversListFragment";

    public ListView mList;

    public ConversationListAdapter mAdapter;

    public Uri converslistUri;

    /**
     * This class only ever sets this to true, on a DISCONNECTED status or an IPC_DISCONNECT error.
     */
    public boolean isShowWithoutConnected = false;

    public List<String> attendIDList;  // 关注列表 id
    public List<Conversation> attendList; // 关注列表会话

    /**
     * Holds the types requested by the URI query. It is rebuilt on each fetch and passed to RongIM
     * as a filter.
     */
    public ArrayList<Conversation.ConversationType> mSupportConversationList = new ArrayList();


    private AttentionListLoader attentionListLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RongIMClient.getInstance().clearNotifications();
        mSupportConversationList.clear();
        RongContext.getInstance().getEventBus().register(this);
        EventBus.getDefault().register(this);
        // Both outcomes are ignored, and the fetch below does not wait for this check.
        IMClientUtils.checkConect(new IMClientUtils.OnConnectListener() {
            public void onConnectSuccess() {

            }
            public void onConnectFailed() {

            }
        });

        attentionListLoader = new AttentionListLoader(this);
        attentionListLoader.loadAttentionList();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list starts with no adapter. makeUiConversationList attaches one once the first
        // non-empty data arrives.
        mList = new ListView(getContext());
        return mList;
    }

    @Override
    protected void initFragment(Uri uri) {
        // Only stores the URI. The fetch is deferred until the attention list has loaded.
        converslistUri = uri;
    }


    protected void initFragment() {
        this.getConversationList();
    }


    public void getConversationList() {
        Conversation.ConversationType[] conversationTypes =
                new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.SYSTEM};

        // With no URI, every conversation type is requested.
        if (converslistUri == null) {
            RongIM.getInstance().getConversationList(mCallback);
        } else {
            mSupportConversationList.clear();
            for (Conversation.ConversationType type : conversationTypes) {
                // A type whose parameter is "true" is added and gathered, and "false" adds it
                // ungathered. Any other value, such as "1", adds it and leaves the gather state
                // unchanged. A missing parameter skips the type.
                if (converslistUri.getQueryParameter(type.getName()) != null) {
                    mSupportConversationList.add(type);
                    if ("true".equals(converslistUri.getQueryParameter(type.getName()))) {
                        RongContext.getInstance().setConversationGatherState(type.getName(), true);
                    } else if ("false".equals(converslistUri.getQueryParameter(type.getName()))) {
                        RongContext.getInstance().setConversationGatherState(type.getName(), false);
                    }
                }
            }
            if (RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
                isShowWithoutConnected = true;
            }
            // If no type matched, this falls back to requesting all types.
            if (mSupportConversationList.size() > 0) {
                RongIM.getInstance().getConversationList(mCallback, mSupportConversationList.toArray(new Conversation.ConversationType[mSupportConversationList.size()]));
            } else {
                RongIM.getInstance().getConversationList(mCallback);
            }
        }
    }

    /**
     * mAdapter must already exist, since handleConversations creates it before calling here. Rows
     * are appended, so clearing is the caller's job.
     */
    protected void  makeUiConversationList(List<Conversation> list){
        mAdapter.addCollection(list);
        if (mList != null && mList.getAdapter() == null) {
            mList.setAdapter(mAdapter);
        }
    }

    // 网络数据和本地数据整合形成新的list
    protected List<Conversation> formateConversations(List<Conversation> localData,List<Conversation> http_data){

        // Returns http_data unchanged. With attendList passed in, the rows are the attention-list
        // placeholders.
        return  http_data;
    }


    public RongIMClient.ResultCallback mCallback = new RongIMClient.ResultCallback() {

        // Old rows are cleared first so that repeated refreshes do not stack duplicates.
        public void handleConversations(List<Conversation> localData) {
            if (mAdapter != null) {
                if (mAdapter.getCount() != 0) {
                    mAdapter.clear();
                }
            }

            // Unread counts come from the local RongIM data before it is replaced by the attention
            // list.
            ConversationUtil.saveUnread(localData);

            // 过滤整合融云本地数据和 网络关注数据
            List<Conversation> conversationList = formateConversations(localData,attendList);
            // On an empty result, an existing adapter is notified so that the cleared rows
            // disappear. No adapter is created in this case.
            if (conversationList == null || conversationList.size() == 0) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                return;
            }
            if (mAdapter == null) {
                // One ConversationItemView a row.
                mAdapter = new ConversationListAdapter(RongContext.getInstance()) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // A recycled view is reused only if it is a ConversationItemView.
                        // Otherwise a new one is built.
                        ConversationItemView item = convertView instanceof ConversationItemView
                                ? (ConversationItemView) convertView : new ConversationItemView(parent.getContext());
                        item.setData(getItem(position));
                        return item;
                    }
                };
            }

            makeUiConversationList(conversationList);

            // This notify is needed only when the adapter was already attached. A freshly set
            // adapter is read by the list anyway.
            if (mList != null && mList.getAdapter() != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSuccess(Object o) {
            // Assumes RongIM delivers a List of Conversation.
            this.handleConversations((List<Conversation>) o);
        }


        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            // Errors other than IPC_DISCONNECT are ignored.
            if(errorCode.equals(RongIMClient.ErrorCode.IPC_DISCONNECT)){
                isShowWithoutConnected = true;
            }

        }
    };



    @Override
    public void onAttentionListLoaded(POAttentionList result) {
        if (attendList != null)
            attendList.clear();

        attendIDList = result.getList();

        attendList = new ArrayList<Conversation>();
        // When isNotEmpty is false, attendList stays empty and handleConversations stops at its
        // empty branch.
        if (ConversationUtil.isNotEmpty(attendIDList)) {
            for (String attendID: attendIDList){
                Conversation conversation = new Conversation();
                conversation.setTargetId(attendID);
                attendList.add(conversation);
            }
        }
        // Runs the RongIM query now that attendList is ready.
        initFragment();
    }

    public void refreshConversationList(){
        // Recreates the loader if it is missing, so a refresh always has one to call.
        if(attentionListLoader==null){
            attentionListLoader = new AttentionListLoader(this);
        }
        attentionListLoader.loadAttentionList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(POEventBus event) {
        // Only ids 277 and 280 trigger a reload. Every other event is ignored.
        switch (event.getId()) {
            case 277:
            case 280:
                refreshConversationList();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RongContext.getInstance().getEventBus().unregister(this);
        EventBus.getDefault().unregister(this);
        // Drops any posts or messages still queued on the fragment's handler after it is
        // destroyed.
        this.getHandler().removeCallbacksAndMessages(null);
    }
}
