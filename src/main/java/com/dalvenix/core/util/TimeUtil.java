package com.dalvenix.core.util;

import java.util.Locale;

/**
 * Duration text.
 */
public class TimeUtil {

    /** A duration in milliseconds as mm:ss, or HH:mm:ss from one hour up. */
    public static String formatTime(long millis) {
        long total = Math.max(0, millis / 1000);
        long h = total / 3600, m = (total % 3600) / 60, s = total % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
