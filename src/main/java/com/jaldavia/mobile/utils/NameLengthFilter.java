/*
 * Caps input at a weighted length, Han-script characters counting two and other chars one, by
 * keeping only the head of each insertion that fits the room the rest of the text leaves.
 */
package com.jaldavia.mobile.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that keeps a name within a length where a CJK character counts as two and any
 * other character as one.
 */
public class NameLengthFilter implements InputFilter {

    private final int mMaxLength;

    public NameLengthFilter(int maxLength) {
        mMaxLength = maxLength;
    }

    private static int weight(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN ? 2 : 1;
    }

    private static int length(CharSequence text, int start, int end) {
        int total = 0;
        for (int i = start; i < end; i++) {
            total += weight(text.charAt(i));
        }
        return total;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Weight of the text kept around the replaced range [dstart, dend); the replaced selection
        // itself is not counted, so overwriting it frees its room.
        int kept = length(dest, 0, dstart) + length(dest, dend, dest.length());
        int room = mMaxLength - kept;
        if (room <= 0) {
            return "";
        }
        int used = 0;
        for (int i = start; i < end; i++) {
            used += weight(source.charAt(i));
            // Example: limit 6, kept 2, so room 4; three Han characters give used 2, then 4, then
            // 6 > 4, so only the first two stay.
            if (used > room) {
                return source.subSequence(start, i);
            }
        }
        // Null tells the framework to keep the whole source unchanged.
        return null;
    }
}
