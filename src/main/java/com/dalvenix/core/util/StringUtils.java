/*
 * Parses decimal text leniently to long or int, trimming surrounding whitespace first; null,
 * empty, non-numeric or out-of-range text gives 0.
 */
package com.dalvenix.core.util;

/**
 * Lenient number parsing of text: bad or empty text gives 0.
 */
public class StringUtils {

    public static long parseLong(String text) {
        if (text == null) return 0L;
        try {
            // Trimming lets " 12 " read as 12.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static long toLong(String text) {
        return parseLong(text);
    }

    public static int parseInt(String text) {
        if (text == null) return 0;
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
