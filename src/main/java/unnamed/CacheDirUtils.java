/*
 * Resolves a named subfolder of the app's internal cache folder and calls mkdirs on it before
 * handing it back.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * 缓存目录工具
 */
public class CacheDirUtils {

    /**
     * @return the folder name under the app's cache folder, created when missing
     */
    public static File getCacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }
}
