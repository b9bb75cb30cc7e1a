/*
 * Debug lines are built with String.format; errors are logged with the full stack trace as the
 * message.
 */
package com.talvetra.resdownloader.log;

import android.util.Log;

/**
 * The resource downloader's log.
 */
public class MLog {

    public static void d(String tag, String format, Object[] args) {
        Log.d(tag, String.format(format, args));
    }

    public static void printErrStackTrace(String tag, Throwable tr) {
        Log.e(tag, Log.getStackTraceString(tr));
    }
}
