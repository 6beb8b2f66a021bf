/*
 * Robolectric tests of application-wide jobs, each on a fresh AppDriver made as a field so every
 * test gets its own backend and cleared static state. They check the BekeApplication's start-up
 * wiring of RongIM, the tencent and WeChat handles, the image loaders and build values; that
 * events 4003 and 512 on the default EventBus finish open screens while 275 does not; the home
 * screen's silent update notification and the settings row's download through DownloadApkService;
 * and the launcher intent helper.
 */
package tv.privonex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import tv.privonex.base.po.POEventBus;
import tv.privonex.base.ui.BaseApplication;
import tv.privonex.home.ui.HomePageActivity;
import tv.privonex.live.po.POIMCustomeMsgType;
import tv.privonex.live.po.POIMSystemMsgType;
import tv.privonex.login.ui.SplashActivity;
import tv.privonex.personal.ui.AboutBeKeActivity;
import tv.privonex.personal.ui.SetActivity;
import tv.privonex.service.DownloadApkService;
import unnamed.CommonDialog;
import unnamed.FileUtil;
import unnamed.GiftInputProvider;
import unnamed.LauncherIntentHelper;
import unnamed.ProgressCallback;
import unnamed.ServiceInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The system jobs: the app's start-up, the close-all event, the update check, the launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {

    /**
     * JUnit makes a new instance per test method, so this constructor's reset of the cached
     * member, config and EventBus runs before every test.
     */
    private final AppDriver app = new AppDriver();
    /**
     * The application Robolectric created for this test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startUpSetsUpImPushQqWechatImageLoadersAndConfig() throws Exception {
        // The application is a BekeApplication, so BaseApplication's static load of "beke" passed.
        BekeApplication bekeApp = (BekeApplication) context;
        // Both static accessors must return the instance Robolectric created.
        assertSame(bekeApp, BaseApplication.getInstance());
        assertSame(bekeApp, BekeApplication.getBekeInstance());

        // RongContext keeps the application as its base context, and the first extension provider
        // for private chats is the gift input.
        assertSame(bekeApp, RongContext.getInstance().getBaseContext());
        assertTrue(RongContext.getInstance().getExtendProviders(Conversation.ConversationType.PRIVATE)[0]
                instanceof GiftInputProvider);
        // messageTypes is private in RongIM, so it is read by reflection; it must hold both
        // message classes registered at start-up.
        Field field = RongIM.class.getDeclaredField("messageTypes");
        field.setAccessible(true);
        Set<?> types = (Set<?>) field.get(RongIM.getInstance());
        assertTrue(types.contains(POIMCustomeMsgType.class) && types.contains(POIMSystemMsgType.class));

        // JPush's init leaves nothing to read; the steps after it ran, so it passed
        assertNotNull(BekeApplication.tencent);
        // The WeChat API handle exists only once start-up has reached it.
        assertNotNull(bekeApp.getWxApi());
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(Fresco.hasBeenInitialized());
        // Build values for this test build: channel vexo, version 1.0, debug mode off.
        assertEquals("vexo", BekeApplication.channel);
        assertEquals("1.0", bekeApp.versionName);
        assertFalse(BekeApplication.debugMode);
    }

    @Test
    public void events4003And512CloseTheOpenScreens() {
        // A stored member is in place before the screens start, as after a log-in.
        AppDriver.signIn("13800000001", "anna1234");
        // Each id gets the same round on newly started screens, because the round before destroys
        // its screens.
        for (int id : new int[]{4003, 512}) {
            Activity set = app.start(SetActivity.newIntent(context));
            Activity about = app.start(AboutBeKeActivity.createIntent(context));
            // Event 275 is the control: both screens must stay open after it.
            EventBus.getDefault().post(new POEventBus(275, null));
            // 100 ms is two driver steps, enough for the bus to deliver and any finish to settle.
            app.run(100);
            assertFalse(set.isFinishing() || about.isFinishing());

            EventBus.getDefault().post(new POEventBus(id, null));
            app.run(100);
            // isDestroyed rather than isFinishing: the driver must have closed both entries, which
            // it does only for screens the app finished.
            assertTrue(set.isDestroyed() && about.isDestroyed());
        }
    }

    @Test
    public void homeChecksSilentlyThenTheVersionRowDownloadsTheUpdateWithProgress() throws Exception {
        // Cleared first, so the assertion after the wait shows that the home screen's check set
        // it.
        BekeApplication.enabled = false;
        AppDriver.signIn("13800000001", "anna1234");
        // Starting home runs a background version check, and the backend answers with version 1.1.
        app.start(HomePageActivity.createIntent(context));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The home check posts notification 432 instead of a dialog; the wait allows 10000 ms,
        // which is 200 driver steps.
        app.until(() -> shadowOf(nm).getNotification(432) != null, 10000);
        assertTrue(BekeApplication.enabled);
        Notification notification = shadowOf(nm).getNotification(432);
        assertEquals("发现新版本 1.1", shadowOf(notification).getContentText().toString());
        // Tapping the notification opens a URL ending in /android/download, carried as the
        // intent's data.
        assertTrue(shadowOf(notification.contentIntent).getSavedIntent().getDataString()
                .endsWith("/android/download"));
        // Robolectric doesn't check it, but from target 31 on a PendingIntent without it throws
        assertTrue((shadowOf(notification.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        // No dialog yet: the check from home shows only the notification.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Robolectric binds no service by itself: the app's bind gets this one's binder
        IBinder binder = Robolectric.buildService(DownloadApkService.class).create().get().onBind(null);
        // Registering the binder under DownloadApkService's component makes the app's bindService
        // connect to this instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, DownloadApkService.class), binder);
        // CopyOnWriteArrayList because callbacks may arrive off the test thread while until()
        // reads the list.
        List<String> progress = new CopyOnWriteArrayList<>();
        // Registered on the same binder the app binds to, so it hears the download the app starts.
        ServiceInterface.Stub.asInterface(binder).registerCallback(new ProgressCallback.Stub() {
            @Override
            public void onProgress(String percent, int code, int totalSize) {
                // Each update is kept as percent/code; completion shows as 100 followed by the
                // BEKE source's code.
                progress.add(percent + "/" + code);
            }

            @Override
            public IBinder asBinder() {
                // The Stub is itself a Binder, so it serves as its own binder.
                return this;
            }
        });

        app.start(SetActivity.newIntent(context));
        // Tapping the version row runs a check that this time answers with a CommonDialog.
        app.tap(context.getString(R.string.newversion));
        app.until(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof CommonDialog, 10000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1", shadowOf(dialog).getMessage().toString());
        // The negative button offers postponing; its text is checked as the dialog's second
        // choice.
        assertEquals("以后再说", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The positive button starts the download, and one step later the install hint toast is
        // up.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.run(50);
        // The toast text is read from Robolectric's record of the latest toast.
        assertEquals(context.getString(R.string.install_miaopai_hint), ShadowToast.getTextOfLatestToast());

        // Waits until the callback reports 100 for the BEKE source.
        app.until(() -> progress.contains("100/" + DownloadApkService.ApkSource.BEKE.code), 10000);
        File apk = new File(FileUtil.getDir(context, "download"), "beke.apk");
        // The downloaded file under the app's download directory must have bytes written.
        assertTrue(apk.length() > 0);
    }

    @Test
    public void launcherIntentOpensTheSplash() {
        // The helper's intent must be MAIN with the LAUNCHER category, and the package manager
        // must resolve it to SplashActivity.
        Intent intent = LauncherIntentHelper.createLauncherIntent(new ComponentName(context, SplashActivity.class));
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(SplashActivity.class.getName(),
                context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The intent names its component, so start() loads SplashActivity directly.
        assertTrue(app.start(intent) instanceof SplashActivity);
    }
}
