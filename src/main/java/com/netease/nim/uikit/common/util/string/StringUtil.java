package com.netease.nim.uikit.common.util.string;

/**
 * String helpers of the chat screens.
 */
public class StringUtil {

    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }

    /**
     * Length counted in characters, where a character outside ASCII counts two.
     */
    public static int counterChars(String str) {
        if (str == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            count += str.charAt(i) < 128 ? 1 : 2;
        }
        return count;
    }
}
