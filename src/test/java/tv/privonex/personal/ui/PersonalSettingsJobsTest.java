/*
 * Drives the settings jobs reached from the profile header's gear against the same fake backend,
 * checking the screen, the backend's records and POMember afterwards. Helpers sign in as a seeded
 * member, or make a new member through the QQ log-in, then open the 我的 tab, wait for the nickname
 * and open SetActivity. Activities outside the app, the album and the crop, are answered by
 * feeding results back through Robolectric's shadows. The push and chat SDKs are queried directly
 * for alias, connection, quiet hours and conversation status. Tests that change a seeded record
 * restore it in finally.
 */
package tv.privonex.personal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import backend.Store;
import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import tv.privonex.AppDriver;
import tv.privonex.R;
import tv.privonex.base.po.POMember;
import tv.privonex.home.ui.HomePageActivity;
import tv.privonex.login.ui.LoginActivity;
import tv.privonex.login.ui.PhoneRegisteredActivity;
import unnamed.CacheUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings jobs of the personal area, from the profile tab's settings as a member runs them. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsJobsTest {

    /**
     * A new driver per test instance; the log-out test builds a second one to stand for a restart.
     */
    private final AppDriver app = new AppDriver();

    /** From the launcher to the home screen's 我的 tab, for a member logged in before. */
    private void profile(String phone, String password) {
        app.home(phone, password);
        profileTab();
    }

    private void profileTab() {
        app.until(HomePageActivity.class, 20000);
        app.click(R.id.home_tab_profile);
        // Waits until the nickname view holds text, which shows the profile header has loaded
        // before the gear is used.
        app.until(() -> ((TextView) app.screen().findViewById(R.id.personal_head_nickname)).length() > 0, 5000);
    }

    /** On to the settings screen, from the gear of the profile header. */
    private SetActivity settings(String phone, String password) {
        profile(phone, password);
        return openSettings();
    }

    /** A new member, made by a QQ log-in from the login screen, on to the 我的 tab. */
    private String qqMember() {
        // A bare launch is expected to stop on the login screen, where the QQ button signs up a
        // new member.
        app.launch();
        app.until(LoginActivity.class, 20000);
        app.tap("QQ");
        profileTab();
        // The id the backend gave the new member, for finding its record later.
        return POMember.getInstance().getBeke_userid();
    }

    private SetActivity openSettings() {
        app.click(R.id.personal_head_setting);
        return app.until(SetActivity.class, 5000);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean closed(Activity activity) {
        // Either state counts, since a finishing activity may not be destroyed yet when this is
        // checked.
        return activity.isFinishing() || activity.isDestroyed();
    }

    private static View dialogRoot() {
        // The decor view of the latest dialog, for tapping text inside bottom sheets and pickers.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void editProfileSubmitsOnBack() throws Exception {
        // A fresh member, so the edits touch no seeded record.
        String id = qqMember();
        openSettings();
        app.tap("编辑资料");
        EditDataActivity edit = app.until(EditDataActivity.class, 5000);

        app.tap("昵称");
        app.until(EditDataNextActivity.class, 5000);
        app.type(R.id.editDataNext, "Lin Qiao");
        app.click(R.id.right_btn);
        app.until(EditDataActivity.class, 5000);
        app.tap("个性签名");
        app.until(EditDataNextActivity.class, 5000);
        app.type(R.id.editDataNext, "Night owl");
        app.click(R.id.right_btn);
        app.until(EditDataActivity.class, 5000);

        app.tap("性别");
        // Choosing 男 is later read back from the backend as gender 1.
        app.tap(dialogRoot(), "男");
        app.tap("星座");
        // Zodiac item index 3 is stored as the string R.string.cancer, as asserted below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        app.tap("地区");
        AlertDialog address = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) AppDriver.find(address.getWindow().getDecorView(), "北京市，朝阳区")).setText("Hangzhou");
        address.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.run(100);

        // the avatar from the album: the album answers with a picture, the crop writes it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        app.click(R.id.editdata_head);
        app.tap(dialogRoot(), "从相册选择");
        // app.outside holds the intents that left the app; the last one is the album pick.
        Intent pick = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = File.createTempFile("album", ".png");
        // A tiny file that starts with the PNG signature; its bytes are compared with the upload
        // at the end.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.run(100);
        Intent crop = app.outside.get(app.outside.size() - 1);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra("output");
        // The crop is answered by writing the picture where its "output" extra points, as the crop
        // activity would.
        Files.copy(picture.toPath(), new File(output.getPath()).toPath());
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The URL appears once the upload has answered.
        app.until(() -> edit.profileImgUrl != null, 5000);

        assertEquals("Lin Qiao", edit.nicknameView.getText().toString());
        // Going back is what submits all the edits; the backend fields are checked only after the
        // screen has closed.
        app.back();
        app.until(() -> closed(edit), 5000);

        Store.User member = AppDriver.backend().member(id);
        assertEquals("Lin Qiao", member.beke_nickname);
        assertEquals("Night owl", member.description);
        assertEquals(1, member.gender);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cancer), member.constellation);
        assertEquals("Hangzhou", member.city);
        assertEquals(edit.profileImgUrl, member.profileImg);
        // Downloads the stored avatar from its URL to prove the uploaded bytes are the picture's.
        try (InputStream uploaded = new URL(member.profileImg).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), uploaded.readAllBytes());
        }
        assertEquals("Lin Qiao", POMember.getInstance().getBeke_nickname());
        assertEquals("Hangzhou", POMember.getInstance().getCity());
    }

    @Test
    public void accountBindsAndUnbindsWeChatQqAndWeibo() {
        settings("13800000001", "anna1234");
        app.tap("账号与安全");
        AccountActivity account = app.until(AccountActivity.class, 5000);
        assertEquals("您正在使用手机号登录", account.accountNewLogin.getText().toString());
        assertEquals("更换", account.accountPhone.getText().toString());
        // The middle four digits of the phone number are masked.
        assertEquals("138****0001", account.accountPhoneNum.getText().toString());
        Store.User anna = AppDriver.backend().member("10001");

        int[] buttons = {R.id.account_wechat, R.id.account_qq, R.id.account_weibo};
        for (int id : buttons) {
            TextView button = account.findViewById(id);
            app.click(id);
            // Each bind is awaited before the next click, so the three requests never overlap.
            app.until(() -> "解绑".equals(button.getText().toString()), 10000);
        }
        assertEquals(new HashSet<>(Arrays.asList("weixin", "qq", "sina")), anna.third.keySet());
        // The signed-in member lists phone first, then the bindings in the order they were made.
        assertEquals(Arrays.asList("phone", "weixin", "qq", "sina"), POMember.getInstance().getThirdBinds());

        for (int id : buttons) {
            TextView button = account.findViewById(id);
            app.click(id);
            // Unbinding asks for confirmation, which the positive button gives.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            app.until(() -> "绑定".equals(button.getText().toString()), 10000);
        }
        assertTrue(anna.third.isEmpty());
    }

    @Test
    public void accountOfQqLogInKeepsQqAndBindsAPhone() {
        qqMember();
        openSettings();
        app.tap("账号与安全");
        AccountActivity account = app.until(AccountActivity.class, 5000);
        assertEquals("您正在使用QQ账号登录", account.accountNewLogin.getText().toString());

        app.click(R.id.account_qq);
        // Refused on the screen at once: the toast is read without waiting and the button still
        // reads 解绑.
        assertEquals("您不能解绑当前登陆的账户", toast());
        assertEquals("解绑", account.accountQq.getText().toString());

        app.click(R.id.account_phone);
        app.until(PhoneRegisteredActivity.class, 5000);
        // Ten digits fail the phone check before any code is asked for; the eleven-digit number
        // below passes.
        app.type(R.id.phoneregistered_phone, "1390000001");
        app.click(R.id.phoneregistered_code);
        assertEquals(app.screen().getString(R.string.correctphonenumber), toast());
        app.type(R.id.phoneregistered_phone, "13900000019");
        app.click(R.id.phoneregistered_code);
        // The code the backend generated is read back from it, as if taken from the text message.
        app.until(() -> AppDriver.backend().lastCode("13900000019") != null, 5000);
        app.type(R.id.phoneregistered_input_code, AppDriver.backend().lastCode("13900000019"));
        app.type(R.id.phoneregistered_password, "qq123456");
        app.click(R.id.system_button);
        app.until(AccountActivity.class, 5000);
        app.until(() -> "更换".equals(account.accountPhone.getText().toString()), 5000);
        assertEquals("139****0019", account.accountPhoneNum.getText().toString());
        // The phone-bound record must be the QQ member's own account, still holding the qq
        // binding.
        Store.User member = AppDriver.backend().member("13900000019");
        assertEquals(POMember.getInstance().getBeke_userid(), member.beke_userid);
        assertTrue(member.third.containsKey("qq"));
    }

    @Test
    public void feedbackRefusesAMalformedContactAndSendsAValidOne() {
        settings("13800000001", "anna1234");
        app.tap("问题反馈");
        FeedbackActivity feedback = app.until(FeedbackActivity.class, 5000);
        int sent = AppDriver.backend().feedback().size();
        app.type(R.id.feedback_context, "The replay stops after ten minutes");
        // A contact that is neither phone nor mail is refused before sending.
        app.type(R.id.feedback_num, "anna(at)example");
        app.click(R.id.system_button);
        assertEquals("请输入正确的联系方式", toast());
        // Gives any stray request time to arrive, so the unchanged count proves nothing was sent.
        app.run(300);
        assertEquals(sent, AppDriver.backend().feedback().size());

        app.type(R.id.feedback_num, "13800000001");
        app.click(R.id.system_button);
        app.until(() -> closed(feedback), 5000);
        assertEquals("提交成功", toast());
        // Index sent is the first entry added during this test.
        Store.Feedback last = AppDriver.backend().feedback().get(sent);
        assertEquals("13800000001", last.contact);
        assertEquals("The replay stops after ten minutes", last.content);
        assertEquals("10001", last.uid);
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        // Anna has no signature: leaving the screen unchanged sends nothing
        Store.User anna = AppDriver.backend().member("10001");
        String signature = anna.description;
        anna.description = null;
        try {
            settings("13800000001", "anna1234");
            app.tap("编辑资料");
            app.until(EditDataActivity.class, 5000);
            app.tap("昵称");
            EditDataNextActivity next = app.until(EditDataNextActivity.class, 5000);
            // Spaces only count as empty, so the nickname is refused.
            app.type(R.id.editDataNext, "   ");
            app.click(R.id.right_btn);
            assertEquals("请输入昵称", toast());
            // The next screen stays open, so the refusal kept the user on it.
            assertTrue(app.screen() == next && !closed(next));
            app.back();
            EditDataActivity edit = app.until(EditDataActivity.class, 5000);
            assertEquals("Anna", edit.nicknameView.getText().toString());
            app.back();
            app.until(SetActivity.class, 5000);
            assertEquals("Anna", anna.beke_nickname);
            // Still null, so nothing was sent for the unchanged signature.
            assertNull(anna.description);
        } finally {
            anna.description = signature;
        }
    }

    private CheckBox switchOf(String label) {
        // The label's parent is assumed to hold the row's on_off switch.
        return (CheckBox) ((View) app.find(label).getParent()).findViewById(R.id.on_off);
    }

    @Test
    public void messageRemindSavesToTheServerAndTheQuietHours() {
        settings("13800000001", "anna1234");
        app.tap("消息提醒");
        MessageRemindActivity remind = app.until(MessageRemindActivity.class, 5000);
        for (String label : new String[]{"夜间免打扰", "开播提醒", "评论提醒", "有人关注我", "官方消息"}) {
            assertTrue(label, switchOf(label).isChecked());
        }
        // Quiet hours begin at 23:00 and last 540 minutes, that is nine hours, until 08:00.
        assertEquals("23:00:00 540", quietHours());

        switchOf("夜间免打扰").performClick();
        switchOf("官方消息").performClick();
        app.run(100);
        // With do-not-disturb off the SDK reports no start time and a zero span.
        assertEquals("null 0", quietHours());
        // A one-element array, so the anonymous callback can hand back its result.
        final Conversation.ConversationNotificationStatus[] status = {null};
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE,
                remind.conversationId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus s) {
                        status[0] = s;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        app.run(100);
        // Turning official messages off mutes that conversation in Rong.
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, status[0]);

        app.back();
        app.until(() -> closed(remind), 5000);
        // a leading 1, then official 0, attention 1, comment 1, notice 1, do-not-disturb 0
        assertEquals(0b101110, AppDriver.backend().member("10001").notifyConfig);
        assertEquals(0b101110, POMember.getInstance().getNotifyConfig());
    }

    private String quietHours() {
        // Stays "none" if neither callback runs within the 100 ms below, which would fail the
        // comparisons.
        final String[] quiet = {"none"};
        RongIM.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
            @Override
            public void onSuccess(String startTime, int spanMinutes) {
                quiet[0] = startTime + " " + spanMinutes;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        app.run(100);
        return quiet[0];
    }

    @Test
    public void clearingTheCacheShrinksIt() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "replay.tmp");
        // 64 KB of zeros, so the cache size is shown in KB before clearing.
        Files.write(cached.toPath(), new byte[64 * 1024]);
        SetActivity set = settings("13800000001", "anna1234");
        assertTrue(set.cacheText.getText().toString().endsWith("KB"));

        // once the images that the screens before fetched are stored in the cache too
        String stored;
        // Polls once a second until two readings match, so images still being stored cannot refill
        // the cache after it is cleared.
        do {
            stored = CacheUtil.getCacheSize(set);
            app.run(1000);
        } while (!stored.equals(CacheUtil.getCacheSize(set)));
        app.tap("清除缓存");
        // The label empties at once, before the size itself reaches empty.
        assertEquals("", set.cacheText.getText().toString());
        app.until(() -> CacheUtil.getCacheSize(set).isEmpty(), 5000);
        assertFalse(cached.exists());
        app.tap("清除缓存");
        // A second clear on an empty cache only shows a toast.
        assertEquals("暂不需要清理！", toast());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheLegalPages() {
        settings("13800000001", "anna1234");
        app.tap("关于我们");
        AboutBeKeActivity about = app.until(AboutBeKeActivity.class, 5000);
        assertEquals("V 1.0", about.aboutbekeVersion.getText().toString());
        String[][] pages = {{"社区公约", "convention"}, {"隐私政策", "privacy"}, {"服务条款", "service"}, {"联系我们", "contact"}};
        for (String[] page : pages) {
            app.tap(page[0]);
            OneWebViewActivity web = app.until(OneWebViewActivity.class, 5000);
            assertTrue(AppDriver.texts(web).contains(page[0]));
            // Each page loads the backend's base URL plus /page/ and the slug paired with its
            // title.
            assertEquals(AppDriver.backend().url() + "/page/" + page[1], shadowOf(web.onewheelWeb).getLastLoadedUrl());
            app.back();
            app.until(AboutBeKeActivity.class, 5000);
        }
    }

    @Test
    public void logOutEndsOnLoginAndStaysLoggedOutAfterARestart() {
        HomePageActivity home = app.home("13800000001", "anna1234");
        profileTab();
        SetActivity settings = openSettings();
        // The push alias is the member id while signed in.
        assertEquals("10001", JPushInterface.aliasForTest());
        app.click(R.id.set_out_lin);
        // Log-out asks first; the positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.until(LoginActivity.class, 5000);
        assertFalse(POMember.isLogin());
        app.run(100);
        // The alias is cleared only after the scheduler runs, hence the run above.
        assertEquals("", JPushInterface.aliasForTest());
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
        // no screen of the member is left under the login screen
        assertTrue(closed(settings));
        assertTrue(closed(home));

        AppDriver restarted = new AppDriver();
        restarted.launch();
        restarted.until(LoginActivity.class, 20000);
        // cameUp lists the activities that started; home must not be among them after the restart.
        assertFalse(restarted.cameUp.contains(HomePageActivity.class.getName()));
    }

    @Test
    public void sevenTapsOnTheSettingsTitleShowTheDeviceInfo() {
        // a device has an id; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        settings("13800000001", "anna1234");
        View title = app.find("设置");
        // Six taps show no dialog; the seventh opens it.
        for (int i = 0; i < 6; i++) {
            title.performClick();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        title.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Device Info", shadowOf(dialog).getTitle().toString());
        String[] lines = shadowOf(dialog).getMessage().toString().split("\n");
        // The message has thirteen lines; line index 4 is the device model.
        assertEquals(13, lines.length);
        assertEquals(Build.MODEL, lines[4]);
        assertEquals("vexo", lines[7]);
    }

    @Test
    public void avatarFullScreenIsSavedOnALongPress() {
        // a device with its external storage in place
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        profile("13800000001", "anna1234");
        app.click(R.id.personal_head_image);
        ZoomActivity zoom = app.until(ZoomActivity.class, 5000);
        app.until(() -> zoom.bitmap != null, 10000);
        // a finger held on the image: the sheet opens, and lifting it leaves the screen open
        View image = zoom.findViewById(R.id.zoom_image);
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Holding past the long-press timeout lets the long press fire before the finger lifts.
        app.run(ViewConfiguration.getLongPressTimeout() + 100);
        image.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 50, 0));
        app.run(100);
        // The lift after a long press does not count as the tap that closes the screen.
        assertFalse(zoom.isFinishing());
        app.tap(dialogRoot(), "保存到相册");
        assertEquals("保存成功", toast());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        // The saved file is announced to the media scanner, and its path is taken from that
        // broadcast.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        // Pictures are saved in a beke folder at the root of external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "beke"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);

        // A plain tap on the image closes the full-screen view and goes back to home.
        app.click(R.id.zoom_image);
        app.until(HomePageActivity.class, 5000);
    }
}
