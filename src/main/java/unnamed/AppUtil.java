/*
 * Two app helpers: a tap debounce kept in one static timestamp, and an installed-package check
 * through the package manager.
 */
package unnamed;

import android.content.pm.PackageManager;

import tv.privonex.base.ui.BaseApplication;

/**
 * 应用相关工具
 */
public class AppUtil {

    private static long lastClickTime;

    /**
     * @return true when this call comes less than 500 ms after the last one that passed
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Only passing calls move lastClickTime, so taps 300 and 600 ms after a passing one give
        // true then false: 600 is measured from the passing tap, not from the blocked one.
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            BaseApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
