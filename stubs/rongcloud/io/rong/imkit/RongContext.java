// Stand-in for RongCloud IMKit's RongContext (io.rong.imkit): the kit's context. It holds the
// kit's event bus (each message kept is posted on it), the user-info cache with the app's provider,
// the app's behaviour listener, the chat extensions and the conversation that is open.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongContext extends ContextWrapper {
    private static RongContext instance;

    // the kit's own bus, apart from the app's default one
    private EventBus eventBus = new EventBus();
    private Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();
    private Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> extendProviders =
            new HashMap<Conversation.ConversationType, InputProvider.ExtendProvider[]>();
    private Conversation currentConversation;
    private RongIM.UserInfoProvider userInfoProvider;
    private RongIM.ConversationBehaviorListener conversationBehaviorListener;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        instance = new RongContext(context.getApplicationContext());
    }

    /**
     * Null until RongIM.init has run.
     */
    public static RongContext getInstance() {
        return instance;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    /**
     * This stand-in's conversation list shows each conversation as its own row, so the gather
     * state changes nothing.
     */
    public void setConversationGatherState(String type, boolean gather) {
    }

    /**
     * The conversation that startPrivateChat opened last; null before.
     */
    public Conversation getCurrentConversation() {
        return currentConversation;
    }

    /**
     * The chat extensions set for a conversation type; null when none are.
     */
    public InputProvider.ExtendProvider[] getExtendProviders(Conversation.ConversationType type) {
        return extendProviders.get(type);
    }

    /**
     * The cached info of the user; for a user not cached, the app's provider is asked (null
     * while it fetches).
     */
    public UserInfo getUserInfoFromCache(String userId) {
        UserInfo userInfo = userInfoCache.get(userId);
        if (userInfo == null && userInfoProvider != null) {
            userInfo = userInfoProvider.getUserInfo(userId);
            if (userInfo != null) {
                putUserInfo(userInfo);
            }
        }
        return userInfo;
    }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    void setUserInfoProvider(RongIM.UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    void setConversationBehaviorListener(RongIM.ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    void putUserInfo(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    void setExtendProviders(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
        extendProviders.put(type, providers);
    }

    void setCurrentConversation(Conversation conversation) {
        currentConversation = conversation;
    }
}
