/*
 * Robolectric tests for getting into the app: the splash and its ad, phone login, SMS
 * registration, password reset, the WeChat, Weibo and QQ logins, being forced off by a login
 * elsewhere, the profile input screen and refused input. toLogin, tapRow and phoneLogIn chain
 * together: launch to LoginActivity, tap a row by its label, fill PhoneLoginActivity, wait for
 * home. The tests share the POMember and POConfig singletons, the backend's member records, the
 * RongIMClient connection status and the JPush alias, and assert on all of these after each login.
 * A test that changes a seeded password puts it back in a finally block so later logins still
 * work.
 */
package tv.privonex.login.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.jpush.android.api.JPushInterface;
import io.rong.imlib.RongIMClient;
import tv.privonex.AppDriver;
import tv.privonex.R;
import tv.privonex.base.po.POMember;
import tv.privonex.home.ui.HomePageActivity;
import tv.privonex.home.ui.WebActivity;
import tv.privonex.po.POConfig;
import tv.privonex.wxapi.WXEntryActivity;
import unnamed.GiftCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login area's jobs, each run from its screen as a user runs it, against the backend
 * stand-in and the sign-in stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /** The launcher's splash gives way to the login screen; its rows are the label texts. */
    private LoginActivity toLogin(AppDriver app) {
        app.launch();
        // The 20 s allows for the splash and its ad before the login screen comes up.
        return app.until(LoginActivity.class, 20000);
    }

    /** Taps the login row that shows this label. */
    private void tapRow(AppDriver app, String label) {
        // The rows are found by their login_item_name text and not by position, because config can
        // leave a row out, as the QQ test shows.
        ViewGroup rows = app.screen().findViewById(R.id.login_bottom_2);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.login_item_name)).getText().toString())) {
                row.performClick();
                // run(100) lets the work the click posts start the next screen before the caller
                // waits on it.
                app.run(100);
                return;
            }
        }
        // Failing with the label makes a row that config hid, or a misspelt label, plain in the
        // report.
        throw new AssertionError("no row " + label);
    }

    @Test
    public void splashLoadsConfigAndGiftsShowsTheAdAndSkipsToLogin() {
        AppDriver app = new AppDriver();
        SplashActivity splash = (SplashActivity) app.launch();
        SimpleDraweeView ad = splash.findViewById(R.id.checkloginstatus_activity_image);
        // A GiftCache on the splash reads the gifts the splash has stored. The wait needs both the
        // ad controller and a non-empty gift list.
        GiftCache gifts = new GiftCache(splash);
        app.until(() -> ad.getController() != null && !gifts.getGifts().isEmpty(), 3000);
        // the ad view holds a controller for the config's ad image, and the image comes up
        assertTrue(ad.getController().toString().contains(POConfig.getInstance().getStart_ad_image()));
        // The ad is only tapped once it has a click listener.
        app.until(ad::hasOnClickListeners, 5000);

        // a tap on the ad, nobody logged in: the ad's page
        ad.performClick();
        WebActivity page = app.until(WebActivity.class, 1000);
        // The WebView must have loaded exactly the config's start_ad_url.
        assertEquals(POConfig.getInstance().getStart_ad_url(), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        app.back();
        // With the ad page closed, tasks_view skips on from the splash to login.
        app.click(R.id.tasks_view);
        app.until(LoginActivity.class, 100);

        // the splash left by back once the ad shows: nothing opens after it
        AppDriver left = new AppDriver();
        SplashActivity again = (SplashActivity) left.launch();
        left.until(((SimpleDraweeView) again.findViewById(R.id.checkloginstatus_activity_image))::hasOnClickListeners, 5000);
        left.back();
        // Six seconds are run so that any delayed start would have happened. cameUp lists every
        // activity class that came up, so login must be missing from it.
        left.run(6000);
        assertFalse(left.cameUp.contains(LoginActivity.class.getName()));
    }

    @Test
    public void phoneLoginFromTheLauncherEndsOnHomeWithThePushAlias() {
        AppDriver app = new AppDriver();
        toLogin(app);
        tapRow(app, "手机号");
        PhoneLoginActivity phone = app.until(PhoneLoginActivity.class, 2000);
        View button = phone.findViewById(R.id.system_button);
        app.type(R.id.phonelogin_phone, "13800000001");
        // The login button stays disabled until both phone and password hold text.
        assertFalse(button.isEnabled());
        app.type(R.id.phonelogin_password, "anna1234");
        assertTrue(button.isEnabled());
        app.click(R.id.system_button);

        app.until(HomePageActivity.class, 10000);
        // After home comes up, the member id, the JPush alias and the IM connection must all
        // belong to 10001.
        assertEquals("10001", POMember.getInstance().getBeke_userid());
        assertEquals("10001", JPushInterface.aliasForTest());
        assertTrue(imConnected());
    }

    @Test
    public void registerWithTheSmsCode() {
        AppDriver app = new AppDriver();
        toLogin(app);
        tapRow(app, "手机号");
        app.until(PhoneLoginActivity.class, 2000);
        app.click(R.id.right_btn);
        app.until(PhoneRegisteredActivity.class, 2000);
        app.type(R.id.phoneregistered_phone, "13900000077");
        app.click(R.id.phoneregistered_code);
        // The code is only read once the toast confirms sending, because lastCode is empty until
        // the request has reached the backend.
        app.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // lastCode gives the code the backend produced for this phone, so the test types what a
        // user would receive.
        app.type(R.id.phoneregistered_input_code, AppDriver.backend().lastCode("13900000077"));
        app.type(R.id.phoneregistered_password, "new12345");
        app.click(R.id.system_button);

        app.until(HomePageActivity.class, 10000);
        // The new member's password and user id are checked against the backend record made by the
        // registration.
        assertEquals("new12345", AppDriver.backend().member("13900000077").password);
        assertEquals(AppDriver.backend().member("13900000077").beke_userid, POMember.getInstance().getBeke_userid());
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithTheNewOne() {
        AppDriver app = new AppDriver();
        toLogin(app);
        tapRow(app, "手机号");
        app.until(PhoneLoginActivity.class, 2000);
        app.click(R.id.phonelogin_forgot);
        app.until(PhoneRegisteredActivity.class, 2000);
        app.type(R.id.phoneregistered_phone, "13800000004");
        app.click(R.id.phoneregistered_code);
        // The reset flow waits on the backend's code itself rather than on the toast.
        app.until(() -> AppDriver.backend().lastCode("13800000004") != null, 5000);
        app.type(R.id.phoneregistered_input_code, AppDriver.backend().lastCode("13800000004"));
        app.type(R.id.phoneregistered_password, "dora5678");
        app.click(R.id.system_button);
        // The try makes sure the seeded password is restored even when the login or an assertion
        // fails.
        try {
            app.until(HomePageActivity.class, 10000);

            // logged out, the new password logs in (here with the member's e-mail)
            POMember.logout();
            AppDriver again = new AppDriver();
            toLogin(again);
            // The phone field also takes an e-mail address, and the new password logs 10004 in
            // with it.
            phoneLogIn(again, "dora@example.com", "dora5678");
            assertEquals("10004", POMember.getInstance().getBeke_userid());
        } finally {
            // the other tests log in with the seed's password
            AppDriver.backend().member("13800000004").password = "dora1234";
        }
    }

    @Test
    public void weixinLoginGoesThroughWXEntryActivity() {
        AppDriver app = new AppDriver();
        toLogin(app);
        tapRow(app, "微信");
        app.until(HomePageActivity.class, 10000);
        // The WeChat login must pass through WXEntryActivity on its way to home.
        assertTrue(app.cameUp.contains(WXEntryActivity.class.getName()));
        assertTrue(POMember.getInstance().getBeke_nickname().startsWith("WeChat user "));
    }

    @Test
    public void weiboLogin() {
        AppDriver app = new AppDriver();
        toLogin(app);
        tapRow(app, "微博");
        app.until(HomePageActivity.class, 10000);
        assertTrue(POMember.getInstance().getBeke_nickname().startsWith("Weibo user "));
    }

    @Test
    public void qqLoginAndTheQqRowHiddenByConfig() {
        AppDriver app = new AppDriver();
        toLogin(app);
        tapRow(app, "QQ");
        app.until(HomePageActivity.class, 10000);
        assertTrue(POMember.getInstance().getBeke_nickname().startsWith("QQ user "));

        AppDriver hidden = new AppDriver();
        // Gson fills only show_qq_login from this JSON and leaves every other config field at its
        // default before the config is saved.
        POConfig.save(new Gson().fromJson("{\"show_qq_login\":0}", POConfig.class));
        // The login screen is started after the save so that it reads the changed config.
        Activity login = hidden.start(LoginActivity.createIntent(RuntimeEnvironment.getApplication(), false));
        assertFalse(AppDriver.texts(login).contains("QQ"));
        // Only the QQ row is dropped, and the other rows still show.
        assertTrue(AppDriver.texts(login).contains("微信"));
    }

    @Test
    public void aSecondConnectionElsewhereClosesTheScreensShowsTheNoticeAndAnotherMemberLogsIn() {
        AppDriver app = new AppDriver();
        HomePageActivity home = app.home("13800000002", "bo123456");
        // The test waits for the IM connection, since a kick only makes sense on a live
        // connection.
        app.until(() -> imConnected(), 5000);

        // This simulates the same account connecting elsewhere, and everything asserted next
        // follows from that event.
        RongIMClient.connectElsewhereForTest();
        app.until(LoginActivity.class, 2000);
        // The home screen is destroyed, the notice is showing, and both the login session and the
        // IM connection are gone.
        assertTrue(home.isDestroyed());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("您的账号已在其他设备登录，您被迫下线！", shadowOf(notice).getMessage().toString());
        assertFalse(POMember.isLogin());
        assertFalse(imConnected());

        // another member logs in on the login screen: IM and pushes follow that member
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        phoneLogIn(app, "13800000001", "anna1234");
        assertTrue(imConnected());
        assertEquals("10001", POMember.getInstance().getBeke_userid());
        // run(100) lets the new member's push alias be set before it is asserted.
        app.run(100);
        assertEquals("10001", JPushInterface.aliasForTest());
    }

    /** From the login screen, logs in by 手机号 with this phone or e-mail and password, on to home. */
    private void phoneLogIn(AppDriver app, String login, String password) {
        tapRow(app, "手机号");
        app.until(PhoneLoginActivity.class, 2000);
        app.type(R.id.phonelogin_phone, login);
        app.type(R.id.phonelogin_password, password);
        app.click(R.id.system_button);
        app.until(HomePageActivity.class, 10000);
    }

    private static boolean imConnected() {
        // Connection is judged only by RongIMClient's current status equalling CONNECTED.
        return RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                .equals(RongIMClient.getInstance().getCurrentConnectionStatus());
    }

    @Test
    public void inputInformationTakesNicknameGenderAndAvatarChoice() {
        AppDriver app = new AppDriver();
        // Started straight from an intent with nobody signed in.
        Activity screen = app.start(new Intent(RuntimeEnvironment.getApplication(),
                InputInformationActivity.class));
        View next = screen.findViewById(R.id.system_button);
        // Next is disabled until a nickname is typed.
        assertFalse(next.isEnabled());
        app.type(R.id.inputinformation_nickname, "Eve");
        assertTrue(next.isEnabled());

        app.click(R.id.inputinformation_sex);
        // The gender row opens a bottom sheet, and the chosen item's text becomes the row's text.
        tapSheetItem("女");
        assertEquals("女", app.text(R.id.inputinformation_sex));
        app.click(R.id.inputinformation_image);
        // Choosing the album item must close the avatar sheet.
        assertFalse(tapSheetItem("从相册选择").isShowing());
    }

    /** Taps the item with this text on the bottom sheet that is showing; answers the sheet. */
    private Dialog tapSheetItem(String text) {
        // The sheet is the most recent dialog Robolectric saw, and it must be showing before
        // anything is tapped.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains this text, ignoring case. get(0)
        // throws when nothing matches.
        sheet.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Idling the main looper runs what the click posted, such as closing the sheet, before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void mistakesOnTheLoginScreensAreRefused() {
        AppDriver app = new AppDriver();
        toLogin(app);
        tapRow(app, "手机号");
        app.until(PhoneLoginActivity.class, 2000);
        // A phone of only spaces is refused as empty. The toast is checked without waiting, so
        // this refusal happens before any request.
        app.type(R.id.phonelogin_phone, "   ");
        app.type(R.id.phonelogin_password, "anna1234");
        app.click(R.id.system_button);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        app.type(R.id.phonelogin_phone, "13800000001");
        app.type(R.id.phonelogin_password, "wrong");
        app.click(R.id.system_button);
        // A wrong password is answered by the backend's toast, and nobody ends up signed in.
        app.until(() -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(POMember.isLogin());

        app.click(R.id.right_btn);
        app.until(PhoneRegisteredActivity.class, 2000);
        app.type(R.id.phoneregistered_phone, "1234");
        app.click(R.id.phoneregistered_code);
        // A four-digit phone is refused on the device, and lastCode shows that no code was ever
        // requested for it.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.backend().lastCode("1234"));
    }
}
