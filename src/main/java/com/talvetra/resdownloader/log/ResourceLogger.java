package com.talvetra.resdownloader.log;

import android.util.Log;

/**
 * Logs the resource downloader's events with a code and an optional detail.
 */
public class ResourceLogger {

    public static void a(String event, int code, Object detail) {
        Log.i("ResourceLogger", event + " " + code + (detail == null ? "" : " " + detail));
    }
}
