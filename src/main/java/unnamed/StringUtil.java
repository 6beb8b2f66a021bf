/*
 * Null-tolerant string helpers: isEmpty treats null and zero length alike, isNotEmpty negates it,
 * and nonNull maps null to the empty string.
 */
package unnamed;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * @return s, or "" for null
     */
    public static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
