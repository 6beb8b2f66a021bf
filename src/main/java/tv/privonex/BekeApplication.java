/*
 * Sets up the app's process-wide services when the process starts. In the main process only,
 * onCreate creates the QQ and WeChat APIs and starts push. Then initConfig brings up RongIM
 * messaging, the request layer and analytics, and reads version and channel metadata, and finally
 * location is started. Static fields (bekeInstance, channel, debugMode, tencent) expose the
 * results to the rest of the app. initConfig also stores miuiVersion, which getResources reads
 * through computeFontScale, so until initConfig completes the font scale stays 1.0.
 */
package tv.privonex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Process;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import io.rong.imkit.RongIM;

import tv.privonex.base.po.POLocation;
import tv.privonex.base.ui.BaseApplication;
import tv.privonex.live.po.POIMCustomeMsgType;
import tv.privonex.live.po.POIMSystemMsgType;
import tv.privonex.live.util.RongCloudEvent;

import android.support.multidex.MultiDex;
import com.umeng.analytics.MobclickAgent;
import unnamed.RequestTask;
import unnamed.VersionUtil;
import unnamed.StringUtil;
import unnamed.Logger;

public class BekeApplication extends BaseApplication {


    private static BekeApplication bekeInstance;
    public String versionName;
    public int versionCode;
    public PackageInfo packageInfo;
    private String miuiVersion;
    public static String channel;
    private IWXAPI wxApi;
    public static boolean enabled;
    public static boolean debugMode;
    public static Tencent tencent;

    @Override
    protected void attachBaseContext(Context base) {
        // The base context must be attached before MultiDex.install runs. Because this runs
        // before onCreate, whatever it sets up is in place before any other initialisation.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Looks up this package's own info with no extra flags. If the lookup throws
     * NameNotFoundException, the error is logged and a blank PackageInfo is returned instead, so
     * callers never get null but may see versionName null and versionCode 0.
     */
    public static PackageInfo readPackageInfo(Context context) {
        PackageInfo info;
        PackageManager pm;
        pm = context.getPackageManager();
        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError(e.getLocalizedMessage());
            info = new PackageInfo();
        }
        return info;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes of the app run onCreate too. In them everything below is skipped, so
        // bekeInstance stays null and getBekeInstance returns null there.
        String process = getProcessName(getApplicationContext());
        // only initialise in the main process
        if ("tv.privonex".equals(process)) {
            bekeInstance = this;
            // The null check keeps an already created static Tencent instance rather than making a
            // second one.
            if (StringUtil.isNotEmpty("YOUR_QQ_APP_ID") && tencent == null) {
                tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
            }
            initJPush();

            // setWxApi must come before getWxApi, which returns the stored wxApi. A failure
            // here is only logged, so the steps below still run.
            try {
                setWxApi(WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false));
                getWxApi().registerApp("YOUR_WX_APP_ID");
            } catch (Exception e) {
                Logger.logException(e);
            }
            initConfig();
            initLocation();
        }

    }

    public void initJPush() {
        JPushInterface.setDebugMode(true);     // 设置开启日志
        JPushInterface.init(this);
    }

    public static BekeApplication getBekeInstance() {
        return bekeInstance;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public void setWxApi(IWXAPI wxApi) {
        this.wxApi = wxApi;
    }

    /**
     * RongIM is initialised before anything else here. The remaining steps share one try block, so
     * the first exception, for example from a missing meta-data bundle, is printed and every later
     * assignment in the block is skipped. In that case channel, debugMode and miuiVersion keep
     * their defaults and the font scale stays 1.0.
     */
    private void initConfig() {
        initRongIM();
        RequestTask.init(this);
        try {
            MobclickAgent.setDebugMode(Logger.isDebug());
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
            if (packageInfo != null) {
                channel = packageInfo.applicationInfo.metaData.getString("UMENG_CHANNEL");
                debugMode = packageInfo.applicationInfo.metaData.getBoolean("ISDEBUG");
            }
            miuiVersion = VersionUtil.getSystemProperty("ro.miui.ui.version.name");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * RongIM.init runs before the custom message classes are registered. A registration failure is
     * only printed, so start-up continues without that message type.
     */
    private void initRongIM() {
        RongIM.init(this);
        RongCloudEvent.init(this);
        try {
            RongIM.registerMessageType(POIMCustomeMsgType.class);
            RongIM.registerMessageType(POIMSystemMsgType.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initLocation() {
        new POLocation(getApplicationContext());
    }

    /**
     * 退出
     */
    public static void exitApp() {
        MobclickAgent.onKillProcess(getInstance());
        //清除全局变量
        instance = null;
        System.exit(0);
        Process.killProcess(Process.myPid());
    }

    /**
     * Every call builds a fresh Configuration holding only fontScale and applies it to the
     * Resources, so the scale from computeFontScale is reapplied each time resources are fetched.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.fontScale = computeFontScale();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Returns 1.0 unless miuiVersion is non-empty. Otherwise the low four bits of the system
     * uiMode (UI_MODE_TYPE_MASK) pick the scale: 12 gives 0.86, 13 gives 1.15, 14 gives 1.32, and
     * 11 or 15 give 1.4. Any other value, such as 0, keeps 1.0.
     */
    private float computeFontScale() {
        float scale = 1.0f;
        if (!StringUtil.isEmpty(miuiVersion)) {
            int systemtSize = (Resources.getSystem().getConfiguration().uiMode) & Configuration.UI_MODE_TYPE_MASK;
            // 小
            if (systemtSize == 12) {
                scale = 0.86f;
            } else if (systemtSize == 13) {
                scale = 1.15f;
            } else if (systemtSize == 14) {
                scale = 1.32f;
            } else if (systemtSize == 15) {
                scale = 1.4f;
            } else if (systemtSize == 11) {
                scale = 1.4f;
            }
        }
        return scale;
    }
}
