/*
 * Writes error messages to the Android error log under a fixed tag, gated by a static switch.
 */
package com.jaldavia.mobile.highlight.util;

import android.util.Log;

public class L {

    private static boolean enabled = true;

    public static void error(String magTag, String msg) {
        if (enabled) Log.e("HighLight", msg);
    }
}
