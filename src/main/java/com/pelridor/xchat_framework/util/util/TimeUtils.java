package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text and calendar fields of times in milliseconds. The pattern "min:sec" formats a
 * duration in milliseconds (a song's) as mm:ss.
 */
public class TimeUtils {

    /** Relative time of a moment ("5 minutes ago"), as the moment list shows it. */
    public static String formatTime(Context context, long time, boolean withPreposition) {
        return DateUtils.getRelativeTimeSpanString(context, time, withPreposition).toString();
    }

    public static String formatTime(long time, String pattern) {
        if ("min:sec".equals(pattern)) {
            long seconds = Math.max(0, time) / 1000;
            return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** Like formatTime; a time of 0 or less gives "". */
    public static String formatTime(long time, String pattern, String def) {
        return time <= 0 ? def : formatTime(time, pattern);
    }

    public static String format(long time, String pattern) {
        return formatTime(time, pattern);
    }

    public static String formatDate(long time, String pattern) {
        return formatTime(time, pattern);
    }

    public static String ms2Str(long time, String pattern) {
        return formatTime(time, pattern);
    }

    public static String getDateTimeString(long time, String pattern) {
        return formatTime(time, pattern);
    }

    private static Calendar calendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }

    public static int getYear(long time) {
        return calendar(time).get(Calendar.YEAR);
    }

    public static int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    /** Month 1..12. */
    public static int getMonth(long time) {
        return calendar(time).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long time) {
        return calendar(time).get(Calendar.DAY_OF_MONTH);
    }
}
