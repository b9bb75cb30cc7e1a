package com.pelridor.xchat_framework.util.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Lenient conversions of text to numbers (bad text gives 0) and date text. Callers use several
 * names for the same conversion (b is a short one for text to long).
 */
public class JavaUtil {

    public static long toLong(String text) {
        if (text == null) return 0L;
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(text.trim());
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    public static int toInt(String text) {
        return (int) toLong(text);
    }

    public static Integer toInteger(String text) {
        return toInt(text);
    }

    public static long parseLong(String text) {
        return toLong(text);
    }

    public static int parseInteger(String text) {
        return toInt(text);
    }

    public static long str2Long(String text) {
        return toLong(text);
    }

    public static long str2long(String text) {
        return toLong(text);
    }

    public static long strToLong(String text) {
        return toLong(text);
    }

    public static int str2int(String text) {
        return toInt(text);
    }

    public static long b(String text) {
        return toLong(text);
    }

    /** The number at the end of a link such as ".../123" or "...?id=123"; 0 when there is none. */
    public static long parseId(String link) {
        if (link == null) return 0L;
        int end = link.length();
        int start = end;
        while (start > 0 && Character.isDigit(link.charAt(start - 1))) start--;
        return start == end ? toLong(link) : toLong(link.substring(start, end));
    }

    /** A time in milliseconds (as the server sends it, a string) as yyyy-MM-dd; other text as it is. */
    public static String formatTime(String millis) {
        if (millis == null || millis.isEmpty() || !TextUtils.isDigitsOnly(millis)) return millis;
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(toLong(millis)));
    }
}
