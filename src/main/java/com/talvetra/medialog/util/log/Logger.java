/*
 * Logs a throwable at error level, with its text as the message and its stack trace.
 */
package com.talvetra.medialog.util.log;

import android.util.Log;

public final class Logger {

    private Logger() {}

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }
}
