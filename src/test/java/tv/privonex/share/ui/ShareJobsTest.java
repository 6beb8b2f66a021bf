/*
 * Each test signs in as the same user and drives the app through AppDriver, which runs the
 * Robolectric main Looper until a condition holds or the wait times out. The share helper ties
 * each click to its outcome. Before the click it records the backend's share count for live "501",
 * the toast count and the length of app.cameUp. It then waits for a new "分享成功" toast and for the
 * count to rise by one, and requires exactly the expected screen to have come up in between. The
 * packages installed in @Before must be in place before any screen is built.
 */
package tv.privonex.share.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.nodemedia.LivePlayer;
import tv.privonex.AppDriver;
import tv.privonex.R;
import tv.privonex.base.po.POEventBus;
import tv.privonex.live.play.ui.LiveJobsTest;
import tv.privonex.live.play.ui.LiveShowActivity;
import tv.privonex.wxapi.WXEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a live: the sheet from the player and the row on the end screen, to each target through
 * its share screen and the SDK stand-ins, and the QQ and Weibo share screens on their own.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /**
     * SHEET_ROWS, END_ROWS and SCREENS are matched by index. The moment and WeChat rows go through
     * WXEntryActivity, Weibo through WeiboShareActivity, and QQ and Qzone both through
     * QQShareActivity. Reordering one array without the others pairs a row with the wrong screen,
     * and share then fails on the cameUp check.
     */
    private static final int[] SHEET_ROWS = {R.id.share_dialog_moment, R.id.share_dialog_wechat,
            R.id.share_dialog_weibo, R.id.share_dialog_qq, R.id.share_dialog_qzone};
    /**
     * The same five targets in the same order as SHEET_ROWS, using the end screen's view ids.
     */
    private static final int[] END_ROWS = {R.id.share_wxfriends, R.id.share_wx, R.id.share_weibo,
            R.id.share_qq, R.id.share_qqzone};
    /** The screen each row goes through, in the rows' order. */
    private static final Class<?>[] SCREENS = {WXEntryActivity.class, WXEntryActivity.class,
            WeiboShareActivity.class, QQShareActivity.class, QQShareActivity.class};

    /** The WeChat and QQ rows show only where those apps are installed. */
    @Before
    public void installWeixinAndQq() {
        // These are installed through Robolectric's package manager shadow, so the app's
        // installed-package checks see them.
        for (String name : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void shareSheetFromThePlayerReachesEachTarget() {
        AppDriver app = new AppDriver();
        AppDriver.signIn("13800000001", "anna1234");
        LiveShowActivity show = LiveJobsTest.openFromList(app, "Bo");
        // The sheet is opened again for every target. The loop waits for it to hide before the
        // next click on btn_share, so getLatestDialog returns the new sheet and not the old one.
        for (int i = 0; i < SHEET_ROWS.length; i++) {
            app.click(R.id.btn_share);
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            int row = SHEET_ROWS[i];
            // row is copied out of SHEET_ROWS first because the lambda can only capture an
            // effectively final local, and i changes each pass.
            share(app, () -> sheet.findViewById(row).performClick(), SCREENS[i]);
            app.until(() -> !sheet.isShowing(), 2000);
        }
        // After all five shares, the same LiveShowActivity instance is still the current screen:
        // each share screen closed back onto it rather than replacing it.
        assertTrue(app.screen() == show);
    }

    @Test
    public void shareRowOnTheEndScreenReachesEachTarget() {
        AppDriver app = new AppDriver();
        AppDriver.signIn("13800000001", "anna1234");
        LiveShowActivity show = LiveJobsTest.openFromList(app, "Bo");
        // The stream is stopped from the player's side, and the wait holds the clicks until the
        // end screen's "直播已结束" text is showing.
        LivePlayer.stopPlay();
        app.until(() -> AppDriver.texts(show).contains("直播已结束"), 5000);
        for (int i = 0; i < END_ROWS.length; i++) {
            int row = END_ROWS[i];
            share(app, () -> app.click(row), SCREENS[i]);
            // The row that was clicked stays selected once its share has answered.
            assertTrue(show.findViewById(row).isSelected());
        }
    }

    /**
     * QQShareActivity shares to QQ unless share_type is 2 (Qzone); WeiboShareActivity with no image
     * shares the app icon. Each closes once answered.
     */
    @Test
    public void shareScreensReadTheirExtras() {
        AppDriver app = new AppDriver();
        AppDriver.signIn("13800000001", "anna1234");
        // Events records the id of every POEventBus post while the three share screens run, in the
        // order they arrive.
        Events events = new Events();
        EventBus.getDefault().register(events);
        Intent qq = new Intent(RuntimeEnvironment.getApplication(), QQShareActivity.class)
                .putExtra("share_title_key", "Evening songs").putExtra("share_desurl_key", "http://x/share/501");
        app.start(qq);
        // Each run(200) lets a screen share and close before the next one is started.
        app.run(200);
        // This is a copy of the QQ intent with share_type 2 added, so the same title and link go
        // to Qzone this time.
        app.start(new Intent(qq).putExtra("share_type", 2));
        app.run(200);
        app.start(new Intent(RuntimeEnvironment.getApplication(), WeiboShareActivity.class)
                .putExtra("share_title_key", "Evening songs").putExtra("share_content_key", "Evening songs"));
        app.run(200);
        // There is one id per share, in start order: QQ, Qzone, Weibo. A missing post, an extra
        // post or a different order fails the test. A null screen afterwards shows that all three
        // screens closed and nothing was left open under them.
        assertEquals(List.of(292, 294, 290), events.ids);
        assertEquals(null, app.screen());
    }

    public static class Events {
        final List<Integer> ids = new ArrayList<>();

        @Subscribe
        public void onEvent(POEventBus event) {
            ids.add(event.getId());
        }
    }

    /** The click's share goes through this screen, which closes; success is shown and counted. */
    private static void share(AppDriver app, Runnable click, Class<?> screen) {
        // These snapshots let the waits below count this click alone. For example, with shared at
        // 3 before the click, the wait needs 4.
        int shared = AppDriver.backend().live("501").shared;
        int toasts = ShadowToast.shownToastCount();
        int came = app.cameUp.size();
        click.run();
        app.until(() -> ShadowToast.shownToastCount() > toasts, 5000);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        app.until(() -> AppDriver.backend().live("501").shared == shared + 1, 5000);
        // Only screens that came up after this click are compared, and there must be exactly one:
        // the expected screen.
        assertEquals(List.of(screen.getName()), app.cameUp.subList(came, app.cameUp.size()));
        assertTrue(app.screen() instanceof LiveShowActivity);
    }
}
