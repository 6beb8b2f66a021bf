/*
 * Builds the conversation list by merging IM's local conversations with the rows in http_data.
 * Local rows keep their order and come first. Each http_data member with no private local
 * conversation is appended as a private row. Its title and portrait come from IM's user-info cache
 * when the cache has them. Row taps go to the host activity, which must implement
 * ConversationCallback, and any Message event on the bus reloads the list.
 */
package tv.privonex.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConversationCallback;

/**
 * 消息: the member's IM conversations, the latest first, then the followed members IM has no
 * conversation with, each row named from IM's user info; a tap on a row opens that chat through
 * the host (ConversationCallback).
 */
public class ConversListFragment extends BaseConversListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Attached after the base view is built, since the list exists only once
        // super.onCreateView has run.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast fails unless the host activity implements ConversationCallback. An
                // appended row whose user info was not cached passes whatever title the server row
                // had.
                Conversation conversation = mAdapter.getItem(position);
                ((ConversationCallback) getActivity()).onConversationSelected(conversation.getTargetId(),
                        conversation.getConversationTitle(), conversation.getConversationType());
            }
        });
        return view;
    }

    @Override
    protected List<Conversation> formateConversations(List<Conversation> localData, List<Conversation> http_data) {
        // Works on a copy, so localData itself is never changed.
        List<Conversation> conversations = new ArrayList<Conversation>(localData);
        for (Conversation attend : http_data) {
            // Only a PRIVATE conversation with the same target counts as a match. For example,
            // with localData holding a private chat with "a", attend "a" is skipped and attend "b"
            // is appended.
            if (!hasPrivate(localData, attend.getTargetId())) {
                // Marked PRIVATE so a tap opens a one-to-one chat with that member.
                attend.setConversationType(Conversation.ConversationType.PRIVATE);
                UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(attend.getTargetId());
                // Without cached user info the row keeps the title and portrait it came with.
                if (userInfo != null) {
                    attend.setConversationTitle(userInfo.getName());
                    // A missing portrait Uri is passed on as null rather than turned into a
                    // string.
                    attend.setPortraitUrl(userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString());
                }
                conversations.add(attend);
            }
        }
        return conversations;
    }

    /**
     * A message sent or delivered: the list shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Message message) {
        // Runs on the main thread, as the subscription asks, because it touches the list view.
        refreshConversationList();
    }

    /**
     * A linear scan over the local list for each server row, so the merge costs the local size
     * times the server size.
     */
    private static boolean hasPrivate(List<Conversation> conversations, String targetId) {
        for (Conversation conversation : conversations) {
            if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE
                    && conversation.getTargetId().equals(targetId)) {
                return true;
            }
        }
        return false;
    }
}
