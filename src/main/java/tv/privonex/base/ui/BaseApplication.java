/*
 * Sets up process-wide services when the app starts. A native library loads when the class loads,
 * in every process of the app. onCreate checks the process name, found by matching this pid in
 * ActivityManager's running-process list, and only in the main process does the rest. That work
 * stores the singleton, reads a manifest flag for crash catching, creates a location helper, and
 * configures Universal Image Loader and Fresco with disk caches in app cache directories. It then
 * runs AppInitializer, silences Image Loader logging and calls initExtra without letting its
 * exceptions escape.
 */
package tv.privonex.base.ui;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

import tv.privonex.base.po.POLocation;

import com.umeng.analytics.MobclickAgent;
import unnamed.AppInitializer;
import unnamed.CacheDirUtils;
import com.facebook.common.internal.Supplier;
import com.facebook.cache.disk.DiskCacheConfig;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Application for the app. Setup in onCreate runs only in the process named "tv.privonex". In any
 * other process of the app, instance stays null and none of these libraries are set up.
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;

    static {
        // Runs once when the class loads, before onCreate and in every process. If the library
        // cannot be found, UnsatisfiedLinkError makes the class fail to initialize.
        System.loadLibrary("beke");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // getProcessName can return null. Calling equals on the literal with null gives false, so
        // an unknown name skips setup instead of throwing.
        if("tv.privonex".equals(getProcessName(getApplicationContext()))){
            // Set before the steps below, so anything they trigger already sees a non-null
            // instance.
            instance = this;

            checkDebugMode();
            initLocation();
            initImageLoader(getApplicationContext());
            initFresco();

            AppInitializer.init(getApplicationContext());
            // Both Image Loader log switches are turned off after its configuration is installed.
            L.writeDebugLogs(false);
            L.writeLogs(false);

            // Any Exception from initExtra is swallowed, so startup always finishes.
            try {
                initExtra();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the name of the running process whose pid matches this one. Returns null when
     * context is null or no entry matches.
     */
    public static String getProcessName(Context context) {
        if (context != null) {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // Linear scan, and the first entry with this pid wins.
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }

        return null;
    }

    /**
     * @return Context
     */
    public static Context getInstance() {
        // Null before onCreate has run, and always null outside the "tv.privonex" process.
        return instance;
    }

    /**
     * 初始化图片加载器
     */
    private void initImageLoader(Context context) {
        // Decoded images are held to at most 480x480 in memory. 5242880 is 5 x 1024 x 1024 bytes,
        // and the disk cache is capped at 1024^3 bytes (1 GiB) and 100000 files. Three threads
        // take tasks in FIFO order.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 480)
                .diskCacheExtraOptions(480, 480, null)
                .threadPoolSize(3)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(5242880)
                .memoryCacheSizePercentage(13)
                .diskCache(new UnlimitedDiskCache(CacheDirUtils.getCacheDir(context, "imageloader")))
                .diskCacheSize(1024 * 1024 * 1024)
                .diskCacheFileCount(100000)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).imageDownloader(new BaseImageDownloader(context))
                .imageDecoder(new BaseImageDecoder(true))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();

        // Installs the configuration on the shared ImageLoader. ImageLoader display calls rely on
        // this having run first.
        ImageLoader.getInstance().init(config);
    }

    /**
     * init Fresco
     */
    private void initFresco(){
        // Fresco gets two disk caches, each under an "image_cache" folder but in separate base
        // directories ("fresco_always" and "fresco"), so they never share files. The small-image
        // cache holds 100 MiB and the main cache holds 200 MiB.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(getApplicationContext())
                .setSmallImageDiskCacheConfig(buildFrescoAlwaysCache(getApplicationContext()))
                .setDownsampleEnabled(true)
                .setMainDiskCacheConfig(buildFrescoCache(getApplicationContext()))
                .build();

        // Must run before any Fresco Drawee view is created.
        Fresco.initialize(getApplicationContext(), config);
    }

    /**
     * The Supplier resolves the directory only when Fresco asks for it. The caps are
     * 200L*1024*1024 = 209715200 bytes normally, 10 MiB when disk space is low and 2 MiB when it
     * is very low.
     */
    private static DiskCacheConfig buildFrescoCache(final Context context) {
        return DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPathSupplier(new Supplier() {
                    @Override
                    public Object get() {
                        return getCacheDirectory();
                    }

                    public File getCacheDirectory() {
                        return CacheDirUtils.getCacheDir(context, "fresco");
                    }
                })
                .setBaseDirectoryName("image_cache")
                .setMaxCacheSize(200L * 1024 * 1024)
                .setMaxCacheSizeOnLowDiskSpace(10L * 1024 * 1024)
                .setMaxCacheSizeOnVeryLowDiskSpace(2L * 1024 * 1024)
                .build();
    }

    /**
     * Same shape as buildFrescoCache, but capped at 100 MiB and rooted at "fresco_always". It is
     * used as the small-image cache.
     */
    private static DiskCacheConfig buildFrescoAlwaysCache(final Context context) {
        return DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPathSupplier(new Supplier() {
                    @Override
                    public Object get() {
                        return getCacheDirectory();
                    }

                    public File getCacheDirectory() {
                        return CacheDirUtils.getCacheDir(context, "fresco_always");
                    }
                })
                .setBaseDirectoryName("image_cache")
                .setMaxCacheSize(100L * 1024 * 1024)
                .setMaxCacheSizeOnLowDiskSpace(10L * 1024 * 1024)
                .setMaxCacheSizeOnVeryLowDiskSpace(2L * 1024 * 1024)
                .build();
    }

    /**
     * 初始化一些额外的配置
     */
    private void initExtra() {
    }

    /**
     * 检测Debug模式
     */
    private void checkDebugMode() {
        try {
            // A missing "DEBUG_MODE" key reads as false. When it is true, MobclickAgent stops catching
            // uncaught exceptions.
            if (getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getBoolean("DEBUG_MODE")) {
                MobclickAgent.setCatchUncaughtExceptions(false);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged, and startup continues with the default crash
            // catching.
            e.printStackTrace();
        }
    }

    private void initLocation() {
        // The reference is not kept, so any work happens inside the POLocation constructor.
        new POLocation(getApplicationContext());
    }
}
