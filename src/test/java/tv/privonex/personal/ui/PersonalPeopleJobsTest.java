/*
 * Drives the app under Robolectric as seeded members, through the people screens of the personal
 * area, and checks both the screen and the fake backend's Store records. Each test signs in
 * through AppDriver and walks from the profile tab or the home search to a screen. It waits on an
 * activity class or a text with one shared timeout, then asserts the views and the member record
 * the backend serves. Tests that change shared Store state (coins, follows, blacklist, a deleted
 * flag) put it back in a finally block, so later tests see the seed again. Private helpers wrap
 * the repeated gestures: answering a confirm dialog, a pull-down drag, finding a row's follow icon
 * and comparing two rows' heights.
 */
package tv.privonex.personal.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import io.rong.imkit.RongContext;
import tv.privonex.AppDriver;
import tv.privonex.R;
import tv.privonex.base.po.POLive;
import tv.privonex.base.po.POMember;
import tv.privonex.home.ui.HomePageActivity;
import tv.privonex.live.play.ui.LiveShowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The personal area's people jobs, each from the screen a user reaches it by: my profile, another
 * member's profile, follows and fans, guardians, levels, works, the blacklist and search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class PersonalPeopleJobsTest {

    /**
     * Timeout in milliseconds for every app.until wait in this class.
     */
    private static final long WAIT = 20000;

    /**
     * JUnit builds a new instance for each test, so each test drives its own launch of the app.
     */
    private final AppDriver app = new AppDriver();

    /** Starts the app as the seed member with this phone, on the 我的 tab. */
    private void profileOf(String phone, String password) {
        app.home(phone, password);
        app.click(R.id.home_tab_profile);
    }

    /** From my profile's follow count to the profile of the member I follow with this name. */
    private void openFromMyFollowing(String name) {
        // Expects my profile on screen; the follow count's container is what opens the following
        // list.
        app.click(R.id.personal_head_focus_lin);
        app.until(MyFocusOnActivity.class, WAIT);
        // The list fills from an asynchronous load, so the name is awaited before the tap; tapping
        // earlier would find no view.
        app.until(name, WAIT);
        app.tap(name);
        app.until(OthersDetailsActivity.class, WAIT);
    }

    /** The follow icon of the list row that shows this name. */
    private View rowCheck(String name) {
        // Climbs from the name's text view through its parents until one holds a focuson_check,
        // which is taken as the row. The loop has no stop of its own: the name must be shown, and
        // inside a row that has the icon, or it fails with an exception.
        View row = app.find(name);
        while (row.findViewById(R.id.focuson_check) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.focuson_check);
    }

    private boolean shows(String text) {
        // Absence is read as app.find returning null, which lets this be polled inside app.until.
        return app.find(text) != null;
    }

    /** Answers the latest confirm dialog with its positive (确定) button. */
    private void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With no dialog shown the latest one is null and this line throws, which also fails the
        // test.
        assertTrue(dialog.isShowing());
        assertEquals(message, String.valueOf(Shadows.shadowOf(dialog).getMessage()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the click's follow-up work 100 ms to run before the caller starts its own wait.
        app.run(100);
    }

    /** A finger pulling the view down from its top. */
    private void pullDown(View view) {
        // Every event shares the down time t, and each event time is offset by y ms, so the moves
        // read as a drag spread over time.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Twenty moves, y = 30, 60 … 600 at x = 100: a 590-pixel drag downward from the touch at y
        // = 10.
        for (int y = 30; y <= 600; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Lifting at t + 700, after the last move at t + 600, ends the gesture so the refresh
        // header can act.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        app.run(100);
    }

    @Test
    public void myProfileShowsMeAndRefreshesOnPull() {
        // The member record the backend answers from, so editing its fields changes what the next
        // load returns.
        Store.User anna = AppDriver.backend().member("10001");
        int coins = anna.beikeNum;
        app.home("13800000001", "anna1234");
        // Kept for an identity check: the wait below holds until a finished profile load has put a
        // different POMember instance in place.
        POMember signedIn = POMember.getInstance();
        app.click(R.id.home_tab_profile);
        // the load the screen starts on opening has ended, so its older answer can't land last
        app.until(() -> POMember.getInstance() != signedIn, WAIT);
        app.until("Anna", WAIT);
        assertTrue(shows("贝壳号:880001"));
        // The follow count on the header must equal the size of Anna's follows in the Store.
        assertEquals(String.valueOf(anna.follows.size()), app.text(R.id.personal_head_focus));
        assertTrue(shows(String.valueOf(coins)));

        // Raised on the backend only; the screen keeps the old number until a reload, so seeing
        // coins + 15 proves the pull refreshed it.
        anna.beikeNum = coins + 15;
        try {
            pullDown(app.screen().findViewById(R.id.mypersonal_guardian_refresh));
            app.until(String.valueOf(coins + 15), WAIT);
        } finally {
            // Restored even when the wait fails, because the Store record is shared with later
            // tests.
            anna.beikeNum = coins;
        }
    }

    @Test
    public void anotherMembersProfileShowsThemTheirLivesAndOpensAChat() {
        profileOf("13800000001", "anna1234");
        app.until("Anna", WAIT);
        openFromMyFollowing("Chen");
        app.until("贝壳号:880003", WAIT);
        assertTrue(shows("Home cooking"));
        assertTrue(shows("直播中"));
        // The follow state is polled rather than asserted, because it can fill in after the header
        // text.
        app.until(() -> "已关注".equals(app.text(R.id.othersdetails_Focus)), WAIT);
        assertEquals("拉黑", app.text(R.id.othersdetails_shielding));
        // the grid of lives under the header: Chen's own among them
        app.until(() -> Collections.frequency(AppDriver.texts(app.screen()), "Chen") == 2, WAIT);

        // The direct-message button opens a Rong conversation; the checks read it back as Chen's
        // id 10003 with Chen's name as title.
        app.click(R.id.othersdetails_Direct_messages);
        assertEquals("10003", RongContext.getInstance().getCurrentConversation().getTargetId());
        assertEquals("Chen", RongContext.getInstance().getCurrentConversation().getConversationTitle());
    }

    @Test
    public void followAndUnfollowMoveTheCountAndTheList() throws InterruptedException {
        Store.User anna = AppDriver.backend().member("10001");
        try {
            profileOf("13800000001", "anna1234");
            app.until("Anna", WAIT);
            openFromMyFollowing("Chen");
            app.until(() -> "已关注".equals(app.text(R.id.othersdetails_Focus)), WAIT);

            // Anna follows Chen in the seed, so the first tap unfollows and the button turns to
            // 关注.
            app.click(R.id.othersdetails_Focus);
            app.until(() -> "关注".equals(app.text(R.id.othersdetails_Focus)), WAIT);
            assertFalse(anna.follows.contains("10003"));
            Thread.sleep(600); // the button ignores a tap within 500 ms (wall clock) of the last
            app.click(R.id.othersdetails_Focus);
            app.until(() -> "已关注".equals(app.text(R.id.othersdetails_Focus)), WAIT);
            assertTrue(anna.follows.contains("10003"));
            Thread.sleep(600);
            app.click(R.id.othersdetails_Focus);
            app.until(() -> "关注".equals(app.text(R.id.othersdetails_Focus)), WAIT);

            // Two backs: from Chen's profile to the following list, then to the home screen.
            app.back();
            app.back();
            app.until(HomePageActivity.class, WAIT);
            // With Chen unfollowed, only Bo is left in Anna's follows, so the count reads 1.
            assertEquals("1", app.text(R.id.personal_head_focus));
            app.click(R.id.personal_head_focus_lin);
            app.until(MyFocusOnActivity.class, WAIT);
            app.until("Bo", WAIT);
            assertFalse(shows("Chen"));
        } finally {
            // Re-adds Chen wherever the test stopped, since the unfollow changed the shared seed.
            anna.follows.add("10003");
        }
    }

    @Test
    public void fansListFollowsBackAndFollowingListUnfollows() {
        Store.User bo = AppDriver.backend().member("10002");
        try {
            profileOf("13800000002", "bo123456");
            app.until("Bo", WAIT);
            // The fans count opens OthersDetailsActivity holding the fans list.
            app.click(R.id.personal_head_fans_lin);
            app.until(OthersDetailsActivity.class, WAIT);
            app.until("Dora", WAIT);
            // recreated, as on a rotation: the one list it held comes back, and back still leaves
            OthersDetailsActivity fans = app.recreate();
            app.until("Dora", WAIT);
            // A single fragment after recreation shows that the restored list fragment was not
            // added a second time on top of itself.
            assertEquals(1, fans.getSupportFragmentManager().getFragments().size());
            assertTrue(shows("粉丝"));
            assertTrue(shows("Anna"));
            assertTrue(shows("Chen"));
            View check = rowCheck("Dora");
            // Bo does not follow Dora, so her icon is enabled; Anna is already followed, so hers
            // is disabled.
            assertTrue(check.isEnabled());
            assertFalse(rowCheck("Anna").isEnabled());
            check.performClick();
            app.until(() -> bo.follows.contains("10004"), WAIT);
            // After a successful follow-back the icon turns disabled, which is how the row shows
            // the new state.
            app.until(() -> !check.isEnabled(), WAIT);
            app.back();

            app.until(HomePageActivity.class, WAIT);
            app.click(R.id.personal_head_focus_lin);
            app.until(MyFocusOnActivity.class, WAIT);
            app.until("Anna", WAIT);
            MyFocusOnActivity following = app.recreate();
            app.until("Anna", WAIT);
            assertEquals(1, following.getSupportFragmentManager().getFragments().size());
            assertTrue(shows("Dora"));
            // Unlike the fans list, unfollowing from the following list first asks for
            // confirmation.
            rowCheck("Anna").performClick();
            confirm("是否取消关注");
            app.until(() -> !shows("Anna"), WAIT);
            assertFalse(bo.follows.contains("10001"));
            assertTrue(shows("Dora"));
        } finally {
            // Puts Bo's follows back to the seed: Anna (10001) alone.
            bo.follows.clear();
            bo.follows.add("10001");
        }
    }

    @Test
    public void guardianListShowsWhoGaveMost() {
        profileOf("13800000002", "bo123456");
        app.until("Bo", WAIT);
        app.click(R.id.mypersonal_guardian_lin);
        app.until(OthersDetailsActivity.class, WAIT);
        app.until("守护榜", WAIT);
        // Waiting on the top amount ensures the ranking has loaded before the slots are read.
        app.until("贡献了50个珍珠", WAIT);
        // Slots follow the amount given, highest first: Anna (50) first, Chen (30) second, Dora
        // third.
        assertEquals("Anna", app.text(R.id.watchlist_head_name1));
        assertEquals("Chen", app.text(R.id.watchlist_head_name2));
        assertEquals("贡献了30个珍珠", app.text(R.id.watchlist_head_venosa2));
        assertEquals("Dora", app.text(R.id.watchlist_head_name3));
        // Tapping the second slot opens that giver's profile, Chen's with number 880003.
        app.click(R.id.watchlist_head_lin2);
        app.until("贝壳号:880003", WAIT);
    }

    @Test
    public void myLevelAndAnotherMembersLevel() {
        profileOf("13800000001", "anna1234");
        app.until("Anna", WAIT);
        app.tap("我的等级");
        app.until(OthersDetailsActivity.class, WAIT);
        // Anna's level screen shows her level, the two figures asserted below and the numbered
        // rule lines.
        app.until("5级", WAIT);
        assertTrue(shows("1200"));
        assertTrue(shows("300"));
        assertTrue(shows("1.Level 5: a badge beside your name"));
        assertTrue(shows("2.Every gift adds its exp"));
        app.back();

        app.until(HomePageActivity.class, WAIT);
        openFromMyFollowing("Chen");
        app.until("贝壳号:880003", WAIT);
        app.tap("他的等级");
        app.until("2级", WAIT);
        assertTrue(shows("150"));
        // On another member's level screen the distance row is hidden, so only the level and a
        // figure show.
        assertEquals(View.GONE, app.screen().findViewById(R.id.mygrades_distance_lin).getVisibility());
    }

    @Test
    public void myWorksNewAndHotPlayAndDeleteWithConfirm() {
        // Replay 504 is Guitar basics; its Store record is checked for the deleted flag and reset
        // at the end.
        Store.Live guitar = AppDriver.backend().live("504");
        try {
            profileOf("13800000002", "bo123456");
            app.until("Bo", WAIT);
            app.tap("我的作品");
            app.until(OthersDetailsActivity.class, WAIT);
            // The count text is matched exactly, with its two leading spaces.
            app.until("  2个精彩回放", WAIT);
            app.until("Morning talk", WAIT);
            // newest first, then most viewed first
            assertTrue(above("Morning talk", "Guitar basics"));
            app.run(1500); // a refresh header still closing ignores the next refresh
            // The hot tab re-sorts the list by views, so the two replays swap places.
            app.click(R.id.mywork_hot);
            app.until(() -> above("Guitar basics", "Morning talk"), WAIT);

            app.tap("Guitar basics");
            LiveShowActivity show = app.until(LiveShowActivity.class, WAIT);
            // The replay reaches LiveShowActivity as a POLive under the extra key "bean"; is_live
            // 0 marks it as not live.
            POLive replay = show.getIntent().getParcelableExtra("bean");
            assertEquals("504", replay.getId());
            assertEquals(0, replay.getIs_live());
            app.back();
            app.until(OthersDetailsActivity.class, WAIT);

            View row = app.find("Guitar basics");
            // Climbs from the title to the first long-clickable ancestor, which is taken as the
            // row that carries the delete action.
            while (!row.isLongClickable()) {
                row = (View) row.getParent();
            }
            row.performLongClick();
            confirm("是否删除该作品");
            app.until(() -> !shows("Guitar basics"), WAIT);
            // Deleting marks the backend's record rather than removing it, which lets the finally
            // block restore it.
            assertTrue(guitar.deleted);
            // The count drops from 2 to 1 once the row is gone.
            assertTrue(shows("  1个精彩回放"));
        } finally {
            guitar.deleted = false;
        }
    }

    /**
     * True only when both texts are shown and the first's top edge sits higher in the window, so
     * it can be polled while a list re-sorts.
     */
    private boolean above(String first, String second) {
        View a = app.find(first);
        View b = app.find(second);
        if (a == null || b == null) {
            return false;
        }
        int[] pa = new int[2];
        int[] pb = new int[2];
        a.getLocationInWindow(pa);
        b.getLocationInWindow(pb);
        return pa[1] < pb[1];
    }

    @Test
    public void blockWithConfirmAndUnblockFromTheirProfile() {
        Store.User anna = AppDriver.backend().member("10001");
        try {
            profileOf("13800000001", "anna1234");
            app.until("Anna", WAIT);
            openFromMyFollowing("Chen");
            // the buttons act once the member has loaded
            app.until("贝壳号:880003", WAIT);
            // 拉黑 is the unblocked state; it turns to 已拉黑 once blocked.
            assertEquals("拉黑", app.text(R.id.othersdetails_shielding));

            app.click(R.id.othersdetails_shielding);
            // Only blocking asks for confirmation; the unblock tap below goes straight to the
            // request.
            confirm("确定要拉入黑名单吗？");
            app.until(() -> "已拉黑".equals(app.text(R.id.othersdetails_shielding)), WAIT);
            assertTrue(anna.blacklist.contains("10003"));
            assertEquals("已拉入黑名单", ShadowToast.getTextOfLatestToast());

            app.click(R.id.othersdetails_shielding);
            app.until(() -> "拉黑".equals(app.text(R.id.othersdetails_shielding)), WAIT);
            assertFalse(anna.blacklist.contains("10003"));
        } finally {
            anna.blacklist.remove("10003");
        }
    }

    @Test
    public void blacklistListsAndUnblocksBySwipeAndBlackListActivityLists() {
        Store.User bo = AppDriver.backend().member("10002");
        try {
            profileOf("13800000002", "bo123456");
            app.until("Bo", WAIT);
            app.click(R.id.personal_head_setting);
            app.until(SetActivity.class, WAIT);
            // The entry is found by its string resource rather than by literal text.
            app.tap(app.screen().getString(R.string.blacklistmanagement));
            app.until(AdministratorListActivity.class, WAIT);
            app.until("Dora", WAIT);
            assertTrue(shows("黑名单"));
            // once the pull header has settled
            app.run(1500);
            // Dora is the only blocked member in the seed, so there is just one delete to tap.
            app.tap("删除");
            app.until(() -> !shows("Dora"), WAIT);
            assertFalse(bo.blacklist.contains("10004"));

            // two rows unblocked before the server answers: each answer takes its own row away
            bo.blacklist.add("10003");
            bo.blacklist.add("10004");
            pullDown(app.screen().findViewById(R.id.administrator_refresh));
            app.until(() -> shows("Chen") && shows("Dora"), WAIT);
            app.run(1500);
            ListView list = app.screen().findViewById(R.id.administrator_listView);
            List<View> deletes = new ArrayList<>();
            // Only the ListView's attached children are searched, so both rows must fit on the
            // screen; the tall screen set in @Config gives that room.
            for (int i = 0; i < list.getChildCount(); i++) {
                View delete = AppDriver.find(list.getChildAt(i), "删除");
                if (delete != null) {
                    deletes.add(delete);
                }
            }
            assertEquals(2, deletes.size());
            for (View delete : deletes) {
                // The 删除 text may sit inside the clickable view, so it climbs to the first
                // ancestor with a click listener.
                while (!delete.hasOnClickListeners()) {
                    delete = (View) delete.getParent();
                }
                // Both clicks run before the scheduler is advanced, so both requests are pending
                // at once.
                delete.performClick();
            }
            app.until(() -> !shows("Chen") && !shows("Dora"), WAIT);
            assertTrue(bo.blacklist.isEmpty());

            // BlackListActivity: a second blacklist screen that nothing starts
            bo.blacklist.add("10004");
            // Started directly, with the current screen as the context.
            app.start(new Intent(app.screen(), BlackListActivity.class));
            app.until("Dora", WAIT);
            app.tap("Dora");
            app.until(OthersDetailsActivity.class, WAIT);
            app.until("贝壳号:880004", WAIT);
            app.until(() -> "已拉黑".equals(app.text(R.id.othersdetails_shielding)), WAIT);
        } finally {
            // Resets Bo's blacklist to the seed: Dora (10004) alone.
            bo.blacklist.clear();
            bo.blacklist.add("10004");
        }
    }

    /** Opens the search from the home screen as this seed member. */
    private void search(String phone, String password) {
        app.home(phone, password);
        app.click(R.id.home_search);
        app.until(SearchListActivity.class, WAIT);
    }

    @Test
    public void searchMembersAndFollowFromTheResults() {
        Store.User dora = AppDriver.backend().member("10004");
        try {
            search("13800000004", "dora1234");
            app.type(R.id.searchlist_edit, "chen");
            // Result names are shown with a leading space, so the match includes it.
            app.until(" Chen", WAIT);
            assertTrue(shows("Home cooking"));
            // With a single result there is one focuson_check on the screen, and the click finds
            // it by id.
            app.click(R.id.focuson_check);
            app.until(() -> dora.follows.contains("10003"), WAIT);
            // A disabled icon is how the result row shows a completed follow.
            app.until(() -> !app.screen().findViewById(R.id.focuson_check).isEnabled(), WAIT);

            app.tap(" Chen");
            app.until(OthersDetailsActivity.class, WAIT);
            app.until(() -> "已关注".equals(app.text(R.id.othersdetails_Focus)), WAIT);
        } finally {
            // Undoes the follow so Dora's seed follows stay as they were.
            dora.follows.remove("10003");
        }
    }

    /** The harmless mistake: a name that nobody has finds nobody, and clearing it clears the list. */
    @Test
    public void searchForNobodySaysSoAndClearingEmptiesTheList() {
        search("13800000004", "dora1234");
        app.type(R.id.searchlist_edit, "Zed");
        app.until("没有搜到相关信息", WAIT);
        app.run(1500); // a refresh header still closing ignores the next search
        app.type(R.id.searchlist_edit, "bo");
        app.until(" Bo", WAIT);
        // Emptying the field clears the results instead of searching for everything.
        app.type(R.id.searchlist_edit, "");
        // A fixed run rather than a wait, because the check that follows is for something gone.
        app.run(500);
        assertFalse(shows(" Bo"));
        app.click(R.id.searchlist_cancel);
        app.until(HomePageActivity.class, WAIT);
    }
}
