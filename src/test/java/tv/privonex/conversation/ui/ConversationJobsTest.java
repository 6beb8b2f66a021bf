/*
 * Drives the chat features end to end on a Robolectric app, against the backend and IM client that
 * AppDriver provides. It covers the conversation tab, the chat screen, the gift panel, image
 * messages and the registered message types. Each test signs a member in and opens screens through
 * the driver. It then waits with `until`, for up to WAIT milliseconds, for lists or screens to
 * reach an expected state. State a test changes on the backend, such as a follow, is put back in a
 * finally block so later tests see the same data.
 */
package tv.privonex.conversation.ui;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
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
import io.rong.imkit.RongIM;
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

/** IM: the conversation tab, the chat opened from it or a profile, a gift and a photo in it, the message types. */
@RunWith(RobolectricTestRunner.class)
public class ConversationJobsTest {

    /**
     * Upper bound, in milliseconds, for each wait on the UI or the IM client.
     */
    private static final int WAIT = 10000;

    /**
     * JUnit makes a new instance for each test, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    @Test
    public void conversationTabMergesChatsWithTheFollowedMembersAndARowOpensTheChat() {
        // The member is signed in before the home screen starts, so the tab loads that member's
        // chats and follows.
        AppDriver.signIn("13800000001", "anna1234");
        HomePageActivity home = app.start(HomePageActivity.createIntent(RuntimeEnvironment.getApplication()));
        // a chat IM keeps with Dora, whom Anna does not follow
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "10004", new TextMessage("hi"),
                null, null, null, null);
        app.click(R.id.home_tab_convers);
        ListView list = conversationList(home);
        // the chat first, then the followed members, each row named from the backend
        app.until(() -> list.getChildCount() == 3
                && AppDriver.texts(list).equals(List.of("Dora", "hi", "Bo", "Chen")), WAIT);
        // The adapter item at position 0 is the chat with member 10004, who is not followed. Chats
        // therefore come before follows in the list.
        assertEquals("10004", targetAt(list, 0));
        SimpleDraweeView avatar = list.getChildAt(1).findViewById(R.id.header_iv);
        // The avatar is taken from the backend file named after the member id, 10002.
        assertTrue(String.valueOf(avatar.getController()).contains("/files/avatar_10002.png"));

        // Bo's row opens the chat; a text sent there heads the list
        list.performItemClick(list.getChildAt(1), 1, 1);
        ConversationActivity chat = app.until(ConversationActivity.class, WAIT);
        assertTrue(AppDriver.texts(chat).contains("Bo"));
        AppDriver.find(chat, EditText.class).setText("hello Bo");
        app.tap("发送");
        assertTrue(AppDriver.texts(chat).contains("hello Bo"));
        app.back();
        // After the send, the chat with 10002 moves to the top with its new text. The five texts
        // come from three rows, since Chen's row has no message line.
        app.until(() -> AppDriver.texts(list).equals(List.of("Bo", "hello Bo", "Dora", "hi", "Chen")), WAIT);

        // unfollowing Chen, with whom there is no chat, takes the row away
        Store.User anna = AppDriver.backend().member("10001");
        try {
            app.start(OthersDetailsActivity.createIntent(home, "10003", 1));
            // The wait for the followed label makes sure the click below unfollows rather than
            // follows.
            app.until(() -> "已关注".equals(app.text(R.id.othersdetails_Focus)), WAIT);
            app.click(R.id.othersdetails_Focus);
            // Two rows remain, the chat with 10004 and the one with 10002, because 10003 has no
            // chat to keep the row.
            app.until(() -> list.getAdapter().getCount() == 2, WAIT);
        } finally {
            // Puts the follow back even if the steps above fail.
            anna.follows.add("10003");
        }
    }

    @Test
    public void giftChosenInAChatFromAProfileLandsInTheChat() {
        openChatWithBo();
        app.tap("礼物");
        GiftActivity panel = app.until(GiftActivity.class, WAIT);
        // The panel is opened for the chat partner, whose id is passed as the targetID extra.
        assertEquals("10002", panel.getIntent().getStringExtra("targetID"));
        GridView page = firstPage(panel);
        // Picks the second gift on the first page. The short run lets the choice register before
        // send is clicked.
        page.getChildAt(1).performClick();
        app.run(100);
        app.click(R.id.gift_send);
        app.until(ConversationActivity.class, WAIT);
        app.until("Anna 送给了 Bo 一个 Star", WAIT);

        // The list is newest first, so index 0 is the chat just written to. The gift is sent as a
        // plain TextMessage.
        TextMessage sent = (TextMessage) privateConversations().get(0).getLatestMessage();
        assertEquals("Anna 送给了 Bo 一个 Star", sent.getContent());
        // The extra field carries the sender's id, 10001.
        assertTrue(sent.getExtra().contains("10001"));
    }

    @Test
    public void sendWithNoGiftChosenOrABackedOutPanelSendsNothing() {
        openChatWithBo();
        app.tap("礼物");
        GiftActivity panel = app.until(GiftActivity.class, WAIT);

        app.click(R.id.gift_send);
        // Send with nothing chosen keeps the panel open.
        assertFalse(panel.isFinishing());
        app.back();
        app.until(ConversationActivity.class, WAIT);
        // No private conversation exists at all, so neither the empty send nor backing out sent
        // anything.
        assertTrue(privateConversations().isEmpty());
    }

    @Test
    public void imageMessageTappedInTheChatShowsItsPhotoAndATapClosesIt() {
        ConversationActivity chat = openChatWithBo();
        // The message carries both a local address and a remote one; the photo screen is expected
        // to use the local one.
        Uri local = Uri.parse("file:///sdcard/rong/photo_1.jpg");
        // Injects an incoming message from 10002, as if the IM server had delivered it.
        RongIM.getInstance().deliverForTest(new Message(Conversation.ConversationType.PRIVATE, "10002",
                new ImageMessage(local, Uri.parse(AppDriver.backend().url() + "/files/photo_1.jpg"))));
        ListView messages = AppDriver.find(chat, ListView.class);
        // An image message shows in the chat as the summary text [图片].
        app.until(() -> AppDriver.texts(messages).equals(List.of("[图片]")), WAIT);
        messages.performItemClick(messages.getChildAt(0), 0, 0);
        PhotoActivity photo = app.until(PhotoActivity.class, WAIT);
        SimpleDraweeView image = photo.findViewById(R.id.photo_fragment);
        // the view holds a controller for the local address
        assertTrue(String.valueOf(image.getController()).contains(local.toString()));

        image.performClick();
        // Gives the photo screen time to finish after the tap.
        app.run(100);
        assertTrue(photo.isDestroyed());
        assertEquals(chat, app.screen());
    }

    @Test
    public void startRegistersTheAppsMessageTypes() throws Exception {
        // messageTypes is a private field of RongIM, so reflection is needed to check what the app
        // registered at start.
        Field field = RongIM.class.getDeclaredField("messageTypes");
        field.setAccessible(true);
        Set<?> types = (Set<?>) field.get(RongIM.getInstance());
        assertTrue(types.contains(POIMCustomeMsgType.class));
        assertTrue(types.contains(POIMSystemMsgType.class));
    }

    /** Anna logged in, from the home screen to Bo's profile and its 私信. */
    private ConversationActivity openChatWithBo() {
        HomePageActivity home = app.home("13800000001", "anna1234");
        app.start(OthersDetailsActivity.createIntent(home, "10002", 1));
        app.until(() -> "已关注".equals(app.text(R.id.othersdetails_Focus)), WAIT);
        app.click(R.id.othersdetails_Direct_messages);
        ConversationActivity chat = app.until(ConversationActivity.class, WAIT);
        assertTrue(AppDriver.texts(chat).contains("Bo"));
        return chat;
    }

    private static ListView conversationList(HomePageActivity home) {
        // Searches the home screen's fragments for the conversation tab. It fails the test with an
        // AssertionError rather than returning null.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseConversListFragment) {
                return ((BaseConversListFragment) fragment).mList;
            }
        }
        throw new AssertionError("no conversation list");
    }

    private static String targetAt(ListView list, int position) {
        // Reads the conversation behind a row from the adapter, not from the row's views.
        return ((Conversation) list.getAdapter().getItem(position)).getTargetId();
    }

    private GridView firstPage(GiftActivity panel) {
        ViewPager pager = panel.findViewById(R.id.gift_pager);
        // Waits until the first page has at least two gift cells, because the gift test clicks
        // index 1.
        app.until(() -> pager.getChildCount() > 0 && ((GridView) pager.getChildAt(0)).getChildCount() > 1, WAIT);
        return (GridView) pager.getChildAt(0);
    }

    /** The private conversations IM keeps, the latest first. */
    private List<Conversation> privateConversations() {
        List<Conversation> got = new ArrayList<>();
        // A one-element array, because the callback can only change a variable that is effectively
        // final. If onError is called, the flag stays false and the wait fails on timeout.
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
