package com.hyphenate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Hyphenate IM SDK's date helper, which the registry does not serve: the time
 * labels of the chat list.
 */
public class DateUtils {

    /**
     * Messages closer than this share one time label.
     */
    private static final long INTERVAL_IN_MILLISECONDS = 30 * 1000;

    /**
     * "HH:mm" for today, "昨天 HH:mm" for yesterday, the month and day for this year and the full
     * date before that.
     */
    public static String getTimestampString(Date messageDate) {
        Calendar message = Calendar.getInstance();
        message.setTime(messageDate);
        Calendar now = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String format;
        if (isSameDay(message, now)) {
            format = "HH:mm";
        } else if (isSameDay(message, yesterday)) {
            format = "昨天 HH:mm";
        } else if (message.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            format = "M月d日 HH:mm";
        } else {
            format = "yyyy年M月d日 HH:mm";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(messageDate);
    }

    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < INTERVAL_IN_MILLISECONDS;
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
