package tv.privonex.live.util;

import android.content.Context;
import android.content.Intent;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import tv.privonex.base.po.POMember;
import tv.privonex.login.ui.LoginActivity;

import unnamed.GiftInputProvider;
import unnamed.ImageDownloader;

/**
 * 融云事件: the IM listeners set once at start, and the current user handed to IM.
 */
public class RongCloudEvent implements RongIMClient.ConnectionStatusListener {

    private Context context;

    private RongCloudEvent(Context context) {
        this.context = context;
    }

    /**
     * Runs after RongIM.init: listens to the connection status and adds the gift extension to
     * private chats.
     */
    public static void init(Context context) {
        RongIM.setConnectionStatusListener(new RongCloudEvent(context));
        RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.PRIVATE,
                new InputProvider.ExtendProvider[]{new GiftInputProvider(RongContext.getInstance())});
    }

    /**
     * Hands the logged-in member's id, nickname and avatar to IM.
     */
    public static void setCurrentUserInfo() {
        POMember member = POMember.getInstance();
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(member.getBeke_userid(),
                member.getBeke_nickname(), ImageDownloader.toUri(member.getProfileImg())));
    }

    /**
     * The same account connected on another device: the member is logged out here and the login
     * screen shows the forced-offline notice (type 1).
     */
    @Override
    public void onChanged(ConnectionStatus status) {
        if (status == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
            POMember.logout();
            Intent intent = LoginActivity.createIntentWithType(context, false, 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
