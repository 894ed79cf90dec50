/*
 * Formats a Unix timestamp given in seconds as a date string with minute precision.
 */
package bellatro.example.com.bellatro.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class Date_U {

    /**
     * 秒级时间戳 → "yyyy-MM-dd HH:mm"；为空或不是数字时返回 ""
     */
    public static String dateAndTimesWithoutSecond(String epochSeconds) {
        if (TextUtils.isEmpty(epochSeconds)) {
            return "";
        }
        long seconds;
        try {
            // Surrounding spaces are trimmed first, so " 60 " parses as 60.
            seconds = Long.parseLong(epochSeconds.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        // Seconds are turned into milliseconds, so 60 becomes 60000. The text uses the device's
        // default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000L));
    }
}
