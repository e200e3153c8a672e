/*
 * Offers static string helpers (null defaults, literal replacement, integer checks, hex encoding),
 * file size formatting and a relative date label. formatRelativeTime picks today, yesterday or
 * older through isToday and isYesterday. Each of those rebuilds a day range from the current clock
 * via getTodayRange or getYesterdayRange, with the millisecond bounds held in a DigestUtils set
 * through its setters. No fields are shared, so the methods are independent of call order.
 */
package com.alvilia.androidtools.encoding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class FormatUtils {

    /**
     * Returns obj.toString(). The default is used only for a null obj or a null toString result.
     */
    public static String stringOrDefault(Object obj, String defalut) {
        if (obj != null) {
            String s = obj.toString();
            if (s != null)
                return s;
        }

        return defalut;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * 替换字符串 <br/>
     * 旧: 0123class6712 <br/>
     * 参数: class,_hahaha <br/>
     * 新: 0123_hahaha6712
     *
     * @param beforeStr 替换前字符串
     * @param oldPattern 旧的模式.这个参数不能为空
     * @param replacePattern 新的模式
     * @return 替换后的字符串
     */
    public static String replaceAll(String beforeStr, String oldPattern,
            String replacePattern) {
        // An empty pattern would match at every index without advancing searchIndex, so it is
        // rejected up front.
        if (oldPattern.equals(""))
            throw new IllegalArgumentException(
                    "Old pattern must have content.");

        StringBuilder buf = new StringBuilder();

        int searchIndex = 0;
        while (true) {
            // Matching is literal, left to right and without overlap: replacing "aa" with "b" in
            // "aaa" gives "ba".
            int startIndex = beforeStr.indexOf(oldPattern, searchIndex);
            if (startIndex < 0)
                break;

            buf.append(beforeStr.substring(searchIndex, startIndex));
            buf.append(replacePattern);

            searchIndex = startIndex + oldPattern.length();
        }

        // Appends whatever follows the last match, or the whole string when there was no match.
        buf.append(beforeStr.substring(searchIndex));
        return buf.toString();
    }

    public static boolean isIntegerString(String str) {
        // Allows one leading minus and rejects leading zeros. "-12", "0" and "-0" pass; "-", "007"
        // and "" fail.
        if (str.startsWith("-")) {
            if (str.length() == 1)
                return false;

            str = str.substring(1);
        }

        if (str.startsWith("0") && str.length() > 1)
            return false;

        return isDigits(str);
    }

    public static boolean isDigits(String str) {
        final int len = str.length();
        if (len == 0)
            return false;

        for (int i = 0; i < len; i++) {
            char decimal = str.charAt(i);
            // Character.isDigit also accepts digits from other scripts, not only 0–9.
            if (!Character.isDigit(decimal)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 字节单位动态转换(1024为压缩倍率).
     *
     * @param size 大小(B)
     */
    public static String formatFileSize(long size) {
        String result;
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        // Thresholds step by 1024, and the K branch needs strictly more than 1024, so exactly 1024
        // prints "1024 B". For example, 1536 gives "1.5 K", and 200 MB gives "200 M" because
        // values above 100 drop the decimal.
        if (size >= gb) {
            result = String.format(Locale.getDefault(), "%.1f G", (float) size / gb);
        } else if (size >= mb) {
            float f = (float) size / mb;
            result = String.format(f > 100 ? "%.0f M" : "%.1f M", f);
        } else if (size > kb) {
            float f = (float) size / kb;
            result = String.format(f > 100 ? "%.0f K" : "%.1f K", f);
        } else {
            result = String.format(Locale.getDefault(), "%d B", size);
        }
        return result;
    }

    /**
     * 格式化相关时间.(当天返回“ 上午0:00末、下午0:00末、晚上0:00末、凌晨0:00末 ”；昨天返回“ 昨天0:00 ”；更早返回“0月0日0:00”)
     */
    public static String formatRelativeTime(Date date) {
        String format;
        long result = date.getTime();
        if (isToday(result)) {
            Calendar instance = GregorianCalendar.getInstance();
            instance.setTime(date);
            // Buckets by the 24-hour hour: 0–6 凌晨, 7–11 上午, 12–17 下午, 18–23 晚上. Today's patterns
            // use 12-hour hh, so 19:05 prints "晚上 07:05"; yesterday and older use 24-hour HH.
            int hour = instance.get(Calendar.HOUR_OF_DAY);
            if (hour > 17) {
                format = "晚上 hh:mm";
            } else if (hour >= 0 && hour <= 6) {
                format = "凌晨 hh:mm";
            } else if (hour > 11 && hour <= 17) {
                format = "下午 hh:mm";
            } else {
                format = "上午 hh:mm";
            }
        } else if (isYesterday(result)) {
            format = "昨天 HH:mm";
        } else {
            format = "M月d日 HH:mm";
        }
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // calls.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        return formatter.format(date);
    }

    /**
     * 返回系统当天的开始和结束时间的毫秒数
     */
    public static DigestUtils getTodayRange() {
        // Moves the current time to 00:00:00.000 of the same day, and the end copy to
        // 23:59:59.999, both in the default time zone.
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(Calendar.HOUR_OF_DAY, 0); // 某一天的时间愿意置0
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);
        long todayStartTime = calendarStart.getTime().getTime();

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 999);
        long todayEndTime = calendarEnd.getTime().getTime();
        DigestUtils digestUtils = new DigestUtils();
        digestUtils.setStartTime(todayStartTime);
        digestUtils.setEndTime(todayEndTime);
        return digestUtils;
    }

    public static DigestUtils getYesterdayRange() {
        Calendar calendarStart = Calendar.getInstance();
        // add(DATE, -1) steps back one calendar day, rolling over month and year boundaries,
        // before the time fields are reset.
        calendarStart.add(Calendar.DATE, -1); // 得到前一天
        calendarStart.set(Calendar.HOUR_OF_DAY, 0); // 某一天的时间愿意置0
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);
        long yestodayStartTime = calendarStart.getTime().getTime();

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.add(Calendar.DATE, -1); // 得到前一天
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 999);
        long yestodayEndTime = calendarEnd.getTime().getTime();
        DigestUtils digestUtils = new DigestUtils();
        digestUtils.setStartTime(yestodayStartTime);
        digestUtils.setEndTime(yestodayEndTime);
        return digestUtils;
    }

    private static boolean isToday(long date) {
        DigestUtils todayRange = getTodayRange();
        // Both bounds are exclusive, so a time exactly at a bound counts as neither today nor
        // yesterday and gets the month-day format.
        return date > todayRange.getStartTime() && date < todayRange.getEndTime();
    }

    private static boolean isYesterday(long date) {
        DigestUtils todayRange = getYesterdayRange();
        return date > todayRange.getStartTime() && date < todayRange.getEndTime();
    }

    public static String bytesToHex(byte[] byteArray) {
        StringBuilder sb = new StringBuilder(byteArray.length);
        for (byte aByteArray : byteArray) {
            // Masking with 0xFF maps a negative byte into 0–255 first, so -1 becomes "ff" and is
            // appended as "FF". A one-digit result such as "a" is padded to "0A", so every byte
            // yields two characters.
            String temp = Integer.toHexString(aByteArray & 0xFF);
            if (temp.length() < 2) {
                sb.append("0");// 0需要补齐,否则会出现错位
            }
            sb.append(temp.toUpperCase());
        }

        return sb.toString();
    }

}
