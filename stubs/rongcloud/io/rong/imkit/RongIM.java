// Stand-in for RongCloud IMKit's RongIM (io.rong.imkit): the IM kit, kept in memory. It keeps the
// conversations with the messages sent and delivered in each, the notification quiet hours and each
// conversation's notification status, and answers through the callbacks on the main Looper. A chat
// opens in the app's activity that answers "rong://<package>/conversation/<type>?targetId=..&title=..".
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static RongIM instance;

    private Set<Class<? extends MessageContent>> messageTypes = new HashSet<Class<? extends MessageContent>>();
    // by "type:targetId", the conversation with the latest message last
    private LinkedHashMap<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();
    // by "type:targetId", the messages of each conversation, the oldest first
    private Map<String, List<Message>> messages = new HashMap<String, List<Message>>();
    private int lastMessageId;
    private String quietStartTime;
    private int quietSpanMinutes;
    private Map<String, Conversation.ConversationNotificationStatus> notificationStatus =
            new HashMap<String, Conversation.ConversationNotificationStatus>();

    /**
     * Starts the kit afresh, as a new process of the app would: no conversations, not connected.
     */
    public static void init(Context context) {
        RongContext.init(context);
        RongIMClient.init();
        instance = new RongIM();
    }

    /**
     * Null until init has run.
     */
    public static RongIM getInstance() {
        return instance;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        instance.messageTypes.add(type);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    /**
     * The app's answer to a user id that the kit doesn't know (RongContext.getUserInfoFromCache).
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        // isCacheUserInfo is ignored here: a provider's answer is always kept in RongContext's
        // cache, while in IMKit this flag decides whether the kit caches user info.
        RongContext.getInstance().setUserInfoProvider(provider);
    }

    /**
     * What the app does with a tap on a message in a chat.
     */
    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        RongContext.getInstance().setConversationBehaviorListener(listener);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        RongContext.getInstance().putUserInfo(userInfo);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongContext.getInstance().putUserInfo(userInfo);
    }

    public void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
        RongContext.getInstance().setExtendProviders(type, providers);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    /**
     * Opens the chat with targetId: it becomes the current conversation, shown by the app's
     * activity for the conversation Uri.
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Conversation conversation = new Conversation();
        conversation.setConversationType(type);
        conversation.setTargetId(targetId);
        conversation.setConversationTitle(title);
        fillFromUserInfo(conversation);
        RongContext.getInstance().setCurrentConversation(conversation);
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", conversation.getConversationTitle()).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Keeps the message in its conversation (made on the first message) and answers both
     * callbacks, where given.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData,
                            final RongIMClient.SendMessageCallback callback,
                            final RongIMClient.ResultCallback<Message> resultCallback) {
        final Message message = new Message(type, targetId, content);
        keep(message);
        final int messageId = ++lastMessageId;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(messageId);
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess(message);
                }
            }
        });
    }

    /**
     * For tests: IM delivers a message that the conversation's target sent.
     */
    public void deliverForTest(Message message) {
        keep(message);
    }

    /**
     * The messages of a conversation, the oldest first.
     */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<Message>(list);
    }

    /**
     * Makes the message the latest of its conversation and tells the kit's bus.
     */
    private void keep(Message message) {
        Conversation.ConversationType type = message.getConversationType();
        String targetId = message.getTargetId();
        String key = key(type, targetId);
        Conversation conversation = conversations.remove(key);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setConversationType(type);
            conversation.setTargetId(targetId);
            Conversation current = RongContext.getInstance().getCurrentConversation();
            if (current != null && current.getConversationType() == type && targetId.equals(current.getTargetId())) {
                conversation.setConversationTitle(current.getConversationTitle());
            }
        }
        conversation.setLatestMessage(message.getContent());
        conversations.put(key, conversation);
        if (!messages.containsKey(key)) {
            messages.put(key, new ArrayList<Message>());
        }
        messages.get(key).add(message);
        RongContext.getInstance().getEventBus().post(message);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        getConversationList(callback, Conversation.ConversationType.values());
    }

    /**
     * The conversations of the given types, the latest first, titled from the user info.
     */
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        List<Conversation> list = new ArrayList<Conversation>();
        for (Conversation conversation : conversations.values()) {
            if (wanted.contains(conversation.getConversationType())) {
                fillFromUserInfo(conversation);
                list.add(0, conversation);
            }
        }
        answer(callback, list);
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, final RongIMClient.OperationCallback callback) {
        // The quiet hours are only stored and answered back: nothing here is silenced by them,
        // unlike IMKit, where notifications in that window are muted.
        quietStartTime = startTime;
        quietSpanMinutes = spanMinutes;
        answer(callback);
    }

    public void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        quietStartTime = null;
        quietSpanMinutes = 0;
        answer(callback);
    }

    /**
     * Answers the quiet hours set, or (null, 0) when none are.
     */
    public void getNotificationQuietHours(final RongIMClient.GetNotificationQuietHoursCallback callback) {
        final String startTime = quietStartTime;
        final int spanMinutes = quietSpanMinutes;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(startTime, spanMinutes);
            }
        });
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        notificationStatus.put(key(type, targetId), status);
        answer(callback, status);
    }

    /**
     * Answers the status set for the conversation; NOTIFY when none was.
     */
    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status = notificationStatus.get(key(type, targetId));
        answer(callback, status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status);
    }

    private void fillFromUserInfo(Conversation conversation) {
        if (conversation.getConversationType() != Conversation.ConversationType.PRIVATE) {
            return;
        }
        UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(conversation.getTargetId());
        if (userInfo != null) {
            conversation.setConversationTitle(userInfo.getName());
            conversation.setPortraitUrl(userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString());
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private static void answer(final RongIMClient.OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private static <T> void answer(final RongIMClient.ResultCallback<T> callback, final T value) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface UserInfoProvider {
        /**
         * The user's info, or null while the app fetches it (it then calls refreshUserInfoCache).
         */
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationBehaviorListener {
        /**
         * True when the app handled the tap.
         */
        boolean onMessageClick(Context context, View view, Message message);
    }
}
