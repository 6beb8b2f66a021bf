/*
 * Robolectric tests that drive the live room the way a viewer or an anchor would: opening a live
 * from the home list, playing a replay from a member's works, starting and closing a broadcast,
 * the room's admin list and the gift panel. Each test makes its own AppDriver and signs a member
 * in. It then clicks, types and waits with until() for a screen class or a text, and until()
 * returns the activity it waited for. LivePlayer.stopPlay() is what moves a playing room to its
 * end screen. The figures asserted are read back through AppDriver.backend(), the same records the
 * app was served. openFromList is public so it can be shared, while replayOf builds a finished
 * broadcast by posting to the backend directly.
 */
package tv.privonex.live.play.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Store;
import cn.nodemedia.LivePlayer;
import tv.privonex.AppDriver;
import tv.privonex.R;
import tv.privonex.base.po.POMember;
import tv.privonex.conversation.ui.GiftActivity;
import tv.privonex.home.ui.HomePageActivity;
import tv.privonex.live.po.POInitLive;
import tv.privonex.personal.ui.AdministratorListActivity;
import tv.privonex.personal.ui.OthersDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live room: a live or a replay through the player stand-in, the end screen, the broadcast,
 * the room's admins and the gift panel.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    @Test
    public void liveFromTheListPlaysAndEndsOnItsFigures() {
        AppDriver app = new AppDriver();
        AppDriver.signIn("13800000001", "anna1234");
        // Signing in before openFromList launches the app means home opens for member 10001
        // instead of the login screen, and the 贝壳号 text shows the room loaded that anchor's data.
        LiveShowActivity first = openFromList(app, "Bo");
        assertTrue(AppDriver.texts(first).contains("贝壳号：880002"));
        // An empty live_show_wait after the 200 ms that openFromList runs is what the test takes
        // as playback having begun.
        assertEquals(0, ((ViewGroup) first.findViewById(R.id.live_show_wait)).getChildCount());
        // recreated, as on a rotation, the player comes back
        LiveShowActivity show = app.recreate();
        app.until(() -> AppDriver.texts(show).contains("贝壳号：880002"), 5000);

        LivePlayer.stopPlay();
        app.until(() -> AppDriver.texts(show).contains("直播已结束"), 5000);
        // and so do the end screen's figures
        LiveShowActivity end = app.recreate();
        // The expected end figures come from backend live 501 rather than being written out. For
        // example, viewed 12 and liked 3 must appear as "12人看过" and "3人点赞".
        Store.Live live = AppDriver.backend().live("501");
        assertTrue(AppDriver.texts(end).containsAll(Arrays.asList("直播已结束", live.viewed + "人看过",
                "收获" + live.receive + "金币", live.liked + "人点赞")));
        // start_back leaves the end screen for home.
        app.click(R.id.start_back);
        app.until(HomePageActivity.class, 2000);
    }

    @Test
    public void replayFromMyWorksPlaysAndIsDeletedFromItsEnd() {
        AppDriver app = new AppDriver();
        POMember dora = AppDriver.signIn("13800000004", "dora1234");
        // The replay is created before launch, so the works list already holds it when it first
        // loads.
        String liveId = replayOf(dora.getBeke_token(), "Dora's replay");
        app.launch();
        // The 20 s wait covers the splash screen that launch passes through before home.
        app.until(HomePageActivity.class, 20000);
        app.click(R.id.home_tab_profile);
        app.until("我的作品", 5000);
        app.tap("我的作品");
        app.until(OthersDetailsActivity.class, 5000);
        app.until("Dora's replay", 5000);
        app.tap("Dora's replay");
        LiveShowActivity show = app.until(LiveShowActivity.class, 5000);
        app.until(() -> AppDriver.texts(show).contains("贝壳号：880004"), 2000);

        LivePlayer.stopPlay();
        app.until(() -> AppDriver.texts(show).contains("直播已结束"), 5000);
        // A replay made by replayOf has never been watched, so its end screen must read zero
        // viewers.
        assertTrue(AppDriver.texts(show).contains("0人看过"));
        app.click(R.id.delete_replay);
        // Delete asks for confirmation, and only the dialog's positive button carries the delete
        // through.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // delete_replay turning INVISIBLE is the sign the delete came back, and only after that is
        // the backend's deleted flag asserted.
        app.until(() -> show.findViewById(R.id.delete_replay).getVisibility() == View.INVISIBLE, 5000);
        assertTrue(AppDriver.backend().live(liveId).deleted);
    }

    @Test
    public void broadcastStartedShowsInTheLiveListAndEndsOnItsSummary() {
        AppDriver app = new AppDriver();
        app.home("13800000004", "dora1234");
        app.until("Bo", 10000);
        // find() gives null when no view shows the text, so member 10004 must not be listed before
        // broadcasting.
        assertNull(app.find("Dora"));
        app.click(R.id.home_record_btn);
        ReadyToLiveActivity ready = app.until(ReadyToLiveActivity.class, 2000);
        app.type(R.id.ready_live_title, "Dora sings");
        app.click(R.id.ready_live_start);
        // The "直播中" text appearing is what marks the broadcast as started.
        app.until(() -> AppDriver.texts(ready).contains("直播中"), 5000);

        // the list as a viewer opens it meanwhile
        app.start(HomePageActivity.createIntent(ready));
        // Home opened on top of the ready screen must now list the broadcasting member.
        app.until("Dora", 10000);
        // Back returns to the ready screen that stayed under home, with its broadcast still
        // running.
        app.back();
        app.until(ReadyToLiveActivity.class, 2000);

        app.click(R.id.ready_live_close);
        // The closing summary joins the three figures with newlines in one text, all zero because
        // nobody watched.
        app.until(() -> AppDriver.texts(ready).contains("0人看过\n收获0金币\n0人点赞"), 5000);
        // POInitLive keeps the liveId that the start call returned, and the backend's is_live of 0
        // shows that closing ended the live there too.
        assertEquals(0, AppDriver.backend().live(POInitLive.getInstance().getLiveId()).is_live);
    }

    /** A blank title: the backend refuses it, the toast says why and the start button works again. */
    @Test
    public void broadcastWithoutTitleIsRefused() {
        AppDriver app = new AppDriver();
        AppDriver.signIn("13800000004", "dora1234");
        // Started straight from an intent, so neither splash nor home is involved.
        ReadyToLiveActivity ready = app.start(new Intent(RuntimeEnvironment.getApplication(), ReadyToLiveActivity.class));
        // A title of only spaces is sent, which is the blank case this test covers.
        app.type(R.id.ready_live_title, "   ");
        app.click(R.id.ready_live_start);
        app.until(() -> ready.findViewById(R.id.ready_live_start).isEnabled(), 5000);
        // The toast text is the refusal message from the backend, not a check made on the device.
        assertEquals("please enter a title", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.texts(ready).contains("直播中"));
    }

    @Test
    public void adminListOfTheRoomShowsItsAdmins() {
        AppDriver app = new AppDriver();
        AppDriver.signIn("13800000001", "anna1234");
        // The intent is made for 10001 with the int 2 exactly as createIntent takes them.
        Activity list = app.start(AdministratorListActivity.createIntent(RuntimeEnvironment.getApplication(), "10001", 2));
        app.until(() -> AppDriver.texts(list).contains("Dora"), 5000);
        assertTrue(AppDriver.texts(list).contains("管理员列表"));
        // On this list the administrator_context view is kept GONE.
        assertEquals(View.GONE, list.findViewById(R.id.administrator_context).getVisibility());
    }

    /** Send with no gift chosen leaves the panel open; the chosen gift goes back to the chat. */
    @Test
    public void giftPanelReturnsTheChosenGift() {
        AppDriver app = new AppDriver();
        app.home("13800000001", "anna1234");
        GiftActivity gifts = app.start(new Intent(RuntimeEnvironment.getApplication(), GiftActivity.class)
                .putExtra("targetID", "10002"));
        app.until("10贝壳", 5000);
        // With no gift chosen, send must leave the activity running.
        app.click(R.id.gift_send);
        assertFalse(gifts.isFinishing());
        app.tap("10贝壳");
        // run(100) lets the tap on the gift register before send is pressed again.
        app.run(100);
        app.click(R.id.gift_send);
        assertTrue(gifts.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gifts).getResultCode());
        // The result intent carries the chosen row's description under "giftDes". Here the 10贝壳
        // row gives "Star".
        assertEquals("Star", shadowOf(gifts).getResultIntent().getStringExtra("giftDes"));
    }

    /** From the home list, opens the row of this anchor's live and lets it play. */
    public static LiveShowActivity openFromList(AppDriver app, String anchor) {
        app.launch();
        app.until(HomePageActivity.class, 20000);
        app.until(anchor, 10000);
        app.tap(anchor);
        LiveShowActivity show = app.until(LiveShowActivity.class, 5000);
        // run(200) gives the room time to start playing before the caller inspects it.
        app.run(200);
        return show;
    }

    /** A replay of this member's, made at the backend stand-in as a broadcast that started and ended. */
    private static String replayOf(String token, String title) {
        // Spaces in the title become + for the form body, so "Dora's replay" is sent as
        // "Dora's+replay".
        String reply = AppDriver.post("/live/init", token, "title=" + title.replace(" ", "+") + "&pos=0");
        // The liveId is taken from the JSON reply as a string of digits. The reply is the
        // assertion message, so a failure shows what the server answered.
        Matcher id = Pattern.compile("\"liveId\":\"(\\d+)\"").matcher(reply);
        assertTrue(reply, id.find());
        // Closing the publisher ends the broadcast, and that is what turns the live into a replay.
        AppDriver.post("/live/publisherClose", token, "liveId=" + id.group(1));
        return id.group(1);
    }
}
