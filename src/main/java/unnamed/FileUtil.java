/*
 * Resolves a named subfolder of the app-specific external files folder and calls mkdirs on it
 * before handing it back.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * 文件目录工具
 */
public class FileUtil {

    /**
     * @return the folder name under the app's external files folder, created when missing
     */
    public static File getDir(Context context, String name) {
        File dir = new File(context.getExternalFilesDir(null), name);
        dir.mkdirs();
        return dir;
    }
}
