package tv.privonex.conversation.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import backend.Store;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import tv.privonex.AppDriver;
import tv.privonex.R;
import tv.privonex.home.ui.BaseConversListFragment;
import tv.privonex.home.ui.HomePageActivity;
import tv.privonex.live.po.POIMCustomeMsgType;
import tv.privonex.live.po.POIMSystemMsgType;
import tv.privonex.personal.ui.OthersDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** IM: the conversation tab, a chat opened from a profile, a gift in it, a chat photo, the message types. */
@RunWith(RobolectricTestRunner.class)
public class ConversationJobsTest {

    private static final int WAIT = 10000;

    private final AppDriver app = new AppDriver();

    @Test
    public void conversationTabListsTheFollowedUsersAndFollowsAFollow() {
        AppDriver.signIn("13800000001", "anna1234");
        HomePageActivity home = app.start(HomePageActivity.createIntent(RuntimeEnvironment.getApplication()));
        // a chat IM keeps with someone not followed: the base list shows the follow list only
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "10004", new TextMessage("hi"),
                null, null, null, null);
        app.click(R.id.home_tab_convers);
        ListView list = conversationList(home);
        app.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, WAIT);
        assertEquals("10002", targetAt(list, 0));
        assertEquals("10003", targetAt(list, 1));

        Store.User anna = AppDriver.backend().member("10001");
        try {
            app.start(OthersDetailsActivity.createIntent(home, "10004", 1));
            app.until("Dora", WAIT);
            app.click(R.id.othersdetails_Focus);
            app.until(() -> list.getAdapter().getCount() == 3, WAIT);
            assertEquals("10004", targetAt(list, 2));
        } finally {
            anna.follows.remove("10004");
        }
    }

    @Test
    public void giftChosenInAChatFromAProfileLandsInTheConversation() {
        HomePageActivity home = app.home("13800000001", "anna1234");
        app.start(OthersDetailsActivity.createIntent(home, "10002", 1));
        app.until(() -> "已关注".equals(app.text(R.id.othersdetails_Focus)), WAIT);
        app.click(R.id.othersdetails_Direct_messages);
        assertEquals("10002", RongContext.getInstance().getCurrentConversation().getTargetId());

        InputProvider.ExtendProvider gift = RongContext.getInstance()
                .getExtendProviders(Conversation.ConversationType.PRIVATE)[0];
        gift.onPluginClick(new View(app.screen()));
        GiftActivity panel = app.until(GiftActivity.class, WAIT);
        assertEquals("10002", panel.getIntent().getStringExtra("targetID"));
        GridView page = firstPage(panel);
        page.getChildAt(1).performClick();
        app.run(100);
        app.click(R.id.gift_send);
        app.until(OthersDetailsActivity.class, WAIT);
        // the chat screen hands the panel's result to its extension
        gift.onActivityResult(23, shadowOf(panel).getResultCode(), shadowOf(panel).getResultIntent());

        TextMessage sent = (TextMessage) privateConversations().get(0).getLatestMessage();
        assertEquals("Anna 送给了 Bo 一个 Star", sent.getContent());
        assertTrue(sent.getExtra().contains("10001"));
    }

    @Test
    public void sendWithNoGiftChosenOrABackedOutPanelSendsNothing() {
        AppDriver.signIn("13800000001", "anna1234");
        Activity profile = app.start(OthersDetailsActivity.createIntent(
                RuntimeEnvironment.getApplication(), "10002", 1));
        app.until(() -> "已关注".equals(app.text(R.id.othersdetails_Focus)), WAIT);
        app.click(R.id.othersdetails_Direct_messages);
        InputProvider.ExtendProvider gift = RongContext.getInstance()
                .getExtendProviders(Conversation.ConversationType.PRIVATE)[0];
        gift.onPluginClick(new View(profile));
        GiftActivity panel = app.until(GiftActivity.class, WAIT);

        app.click(R.id.gift_send);
        assertFalse(panel.isFinishing());
        app.back();
        app.until(OthersDetailsActivity.class, WAIT);
        gift.onActivityResult(23, shadowOf(panel).getResultCode(), shadowOf(panel).getResultIntent());
        assertTrue(privateConversations().isEmpty());
    }

    @Test
    public void chatPhotoShowsTheLocalImageAndATapClosesIt() {
        Uri local = Uri.parse("file:///sdcard/rong/photo_1.jpg");
        Message message = new Message(Conversation.ConversationType.PRIVATE, "10002",
                new ImageMessage(local, Uri.parse(AppDriver.backend().url() + "/files/photo_1.jpg")));
        PhotoActivity photo = app.start(new Intent(RuntimeEnvironment.getApplication(),
                PhotoActivity.class).putExtra("message", message));
        SimpleDraweeView image = photo.findViewById(R.id.photo_fragment);
        // the view holds a controller for the local address
        assertTrue(String.valueOf(image.getController()).contains(local.toString()));

        image.performClick();
        app.run(100);
        assertTrue(photo.isDestroyed());
    }

    @Test
    public void startRegistersTheAppsMessageTypes() throws Exception {
        Field field = RongIM.class.getDeclaredField("messageTypes");
        field.setAccessible(true);
        Set<?> types = (Set<?>) field.get(RongIM.getInstance());
        assertTrue(types.contains(POIMCustomeMsgType.class));
        assertTrue(types.contains(POIMSystemMsgType.class));
    }

    private static ListView conversationList(HomePageActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseConversListFragment) {
                return ((BaseConversListFragment) fragment).mList;
            }
        }
        throw new AssertionError("no conversation list");
    }

    private static String targetAt(ListView list, int position) {
        return ((Conversation) list.getAdapter().getItem(position)).getTargetId();
    }

    private GridView firstPage(GiftActivity panel) {
        ViewPager pager = panel.findViewById(R.id.gift_pager);
        app.until(() -> pager.getChildCount() > 0 && ((GridView) pager.getChildAt(0)).getChildCount() > 1, WAIT);
        return (GridView) pager.getChildAt(0);
    }

    /** The private conversations IM keeps, the latest first. */
    private List<Conversation> privateConversations() {
        List<Conversation> got = new ArrayList<>();
        boolean[] answered = {false};
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                got.addAll(conversations);
                answered[0] = true;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, Conversation.ConversationType.PRIVATE);
        app.until(() -> answered[0], WAIT);
        return got;
    }
}
