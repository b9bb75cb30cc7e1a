/*
 * Null-safe text checks in which null counts as both empty and blank.
 */
package com.pelridor.xchat_framework.util.util;

/**
 * Null-safe text checks; d tells whether the text is an http(s) URL.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Empty text and text made only of whitespace, such as " \t", are blank.
     */
    public static boolean isBlank(CharSequence text) {
        if (text == null) return true;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) return false;
        }
        return true;
    }

    public static boolean d(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
