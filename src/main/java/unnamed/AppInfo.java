/*
 * Reads this app's own package data on each call: version name and code from PackageInfo, and
 * string values from the application's manifest meta-data.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本与 meta-data
 */
public class AppInfo {

    private final Context context;

    public AppInfo(Context context) {
        this.context = context;
    }

    /**
     * Not cached, so each getter queries the PackageManager again.
     */
    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package always exists, so this case is treated as impossible
            // and rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public String getVersionName() {
        return getPackageInfo().versionName;
    }

    public int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    /**
     * @return the manifest's application meta-data value for key, or null
     */
    public String getMetaData(String key) {
        try {
            // GET_META_DATA is required; without it the returned ApplicationInfo carries no
            // metaData bundle.
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
