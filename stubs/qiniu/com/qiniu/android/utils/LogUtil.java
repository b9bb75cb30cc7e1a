// Stand-in for the qiniu SDK's log helper (com.qiniu.android.utils): writes to the Android log.
package com.qiniu.android.utils;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "Qiniu";

    private LogUtil() {
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
