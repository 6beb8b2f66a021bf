/*
 * Links IM and the app: the one instance made in init serves as IM's connection listener,
 * user-info provider and conversation behaviour listener. Being kicked offline logs the member out
 * and opens the login screen. Unknown user ids are fetched from the backend and fed into IM's
 * cache, and then the list reload event is posted. Taps on image messages open PhotoActivity.
 * setCurrentUserInfo is static and works apart from init.
 */
package tv.privonex.live.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import tv.privonex.base.po.POEventBus;
import tv.privonex.base.po.POMember;
import tv.privonex.conversation.ui.PhotoActivity;
import tv.privonex.login.ui.LoginActivity;

import unnamed.GiftInputProvider;
import unnamed.ImageDownloader;
import unnamed.UserInfoRequest;

/**
 * 融云事件: the IM listeners set once at start, and the current user handed to IM.
 */
public class RongCloudEvent implements RongIMClient.ConnectionStatusListener, RongIM.UserInfoProvider,
        RongIM.ConversationBehaviorListener {

    /**
     * The context given to init, used to start the login screen from status callbacks.
     */
    private Context context;
    // the members being read from the backend: IM asks again on every reload until one arrives
    private final Set<String> fetching = new HashSet<>();

    /**
     * Private, so instances come only from init.
     */
    private RongCloudEvent(Context context) {
        this.context = context;
    }

    /**
     * Runs after RongIM.init: listens to the connection status, answers IM's questions for user
     * info and message taps, and adds the gift extension to private chats.
     */
    public static void init(Context context) {
        RongCloudEvent event = new RongCloudEvent(context);
        RongIM.setConnectionStatusListener(event);
        // true lets IM cache the info handed back by the provider.
        RongIM.setUserInfoProvider(event, true);
        RongIM.setConversationBehaviorListener(event);
        // Replaces the private-chat extension set so it holds only the gift entry.
        RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.PRIVATE,
                new InputProvider.ExtendProvider[]{new GiftInputProvider(RongContext.getInstance())});
    }

    /**
     * Hands the logged-in member's id, nickname and avatar to IM.
     */
    public static void setCurrentUserInfo() {
        POMember member = POMember.getInstance();
        // The avatar string goes through ImageDownloader.toUri so IM gets a Uri.
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(member.getBeke_userid(),
                member.getBeke_nickname(), ImageDownloader.toUri(member.getProfileImg())));
    }

    /**
     * The same account connected on another device: the member is logged out here, the member's
     * screens close and the login screen shows the forced-offline notice (type 1).
     */
    @Override
    public void onChanged(ConnectionStatus status) {
        // Every other status change is ignored.
        if (status == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
            POMember.logout();
            EventBus.getDefault().post(new POEventBus(4003, null));
            Intent intent = LoginActivity.createIntentWithType(context, false, 1);
            // Needed because the context given to init may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * A member IM doesn't know is read from the backend (once while it is on its way) and handed
     * to IM; the conversation list then reloads (280) to show the name and avatar.
     */
    @Override
    public UserInfo getUserInfo(final String userId) {
        // add returns false when the id is already being fetched, so each id has at most one
        // request in flight; if IM asks for "u1" twice before the reply, the second call returns
        // null at once.
        if (!fetching.add(userId)) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        new UserInfoRequest() {
            @Override
            public void onFinish(boolean isSuccess, String msg, POMember member) {
                // Removed whether or not the request worked, so a failed id is fetched again the
                // next time IM asks.
                fetching.remove(userId);
                if (isSuccess) {
                    // The cache entry uses the id from the reply, not userId.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(member.getBeke_userid(),
                            member.getBeke_nickname(), ImageDownloader.toUri(member.getProfileImg())));
                    EventBus.getDefault().post(new POEventBus(280, null));
                }
            }
        }.startRequest(params);
        // Always null: IM shows the info once refreshUserInfoCache has stored it.
        return null;
    }

    /**
     * A tap on an image message in a chat shows the photo full screen.
     */
    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        if (message.getContent() instanceof ImageMessage) {
            // The whole message is passed under the "message" extra.
            context.startActivity(new Intent(context, PhotoActivity.class).putExtra("message", message));
            return true;
        }
        // Returning false leaves other message taps to IM's own handling.
        return false;
    }
}
