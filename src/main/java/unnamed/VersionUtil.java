/*
 * Reads Android system properties by reflection on the hidden android.os.SystemProperties class.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * 系统版本相关工具
 */
public class VersionUtil {

    /**
     * Reads an android.os.SystemProperties value, e.g. "ro.miui.ui.version.name"; "" when unset.
     */
    public static String getSystemProperty(String key) throws Exception {
        // A missing class or method, or a failing invoke, reaches the caller as the declared
        // Exception.
        Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
        return (String) get.invoke(null, key);
    }
}
