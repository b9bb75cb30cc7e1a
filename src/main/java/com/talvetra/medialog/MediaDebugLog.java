package com.talvetra.medialog;

import android.util.Log;

/**
 * Log output of the media log module, through android.util.Log under the caller's tag.
 */
public final class MediaDebugLog {

    private MediaDebugLog() {}

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
