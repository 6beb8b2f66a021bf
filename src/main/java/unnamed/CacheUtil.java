/*
 * Measures and empties both cache folders by walking them recursively, and removes WebView
 * cookies. The size is summed in bytes and formatted with two decimals as KB or MB.
 */
package unnamed;

import android.content.Context;
import android.webkit.CookieManager;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清理: the app's internal and external cache folders.
 */
public class CacheUtil {

    /**
     * @return the size of the cache folders, e.g. "1.25MB"; "" when they hold nothing
     */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; sizeOf counts
        // a null folder as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size == 0) {
            return "";
        }
        if (size < 1024) {
            return size + "B";
        }
        // Example: 1,310,720 bytes is not below 1,048,576, so it is shown as 1310720 / 1048576 =
        // 1.25MB.
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024.0));
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static void clearCookies(Context context) {
        // With a null callback the cookies are removed without waiting for a result; flush then
        // writes the cookie store out to storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied before delete because File.delete fails on a folder that
                // still has entries; the two top folders themselves are kept.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
