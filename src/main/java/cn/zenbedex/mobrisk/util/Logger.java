/*
 * Writes error and debug messages to the Android log, all under the fixed tag TDRisk.
 */
package cn.zenbedex.mobrisk.util;

import android.util.Log;

public final class Logger {
    private static final String TAG = "TDRisk";

    private Logger() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
