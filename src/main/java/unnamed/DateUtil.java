/*
 * Formats epoch milliseconds as a calendar date in the device's default time zone, creating a new
 * formatter on each call.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtil {

    /**
     * @return the day of timeMillis as "yyyy-MM-dd", e.g. "2016-08-01"
     */
    public static String formatDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }
}
