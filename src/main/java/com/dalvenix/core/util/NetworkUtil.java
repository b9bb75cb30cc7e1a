/*
 * Answers connectivity questions from the active NetworkInfo of ConnectivityManager, which
 * activeInfo fetches afresh on each call and gives as null when the context or the service is
 * missing. A network counts only when it is connected, so every query treats a present but
 * unconnected network like none. getNetworkName reads through the app-wide context from CoreApp
 * rather than a caller's.
 */
package com.dalvenix.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalvenix.core.CoreApp;

/**
 * The device's network state, read from ConnectivityManager.
 */
public class NetworkUtil {
    public static final int TYPE_NONE = -1;

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** ConnectivityManager's type of the active network, or TYPE_NONE. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        return info == null || !info.isConnected() ? TYPE_NONE : info.getType();
    }

    /** "wifi", "mobile", another type's name, or "" when offline. */
    public static String getNetworkName() {
        NetworkInfo info = activeInfo(CoreApp.getContext());
        if (info == null || !info.isConnected()) return "";
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return "wifi";
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return "mobile";
        // Other types are named by their lowercased type name, and a null name gives "" as when
        // offline.
        return info.getTypeName() == null ? "" : info.getTypeName().toLowerCase();
    }
}
