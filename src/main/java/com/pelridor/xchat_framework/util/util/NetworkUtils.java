package com.pelridor.xchat_framework.util.util;

import android.content.Context;

import com.dalvenix.core.util.NetworkUtil;

/**
 * The device's network state.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    /** ConnectivityManager's type of the active network, or -1 when offline. */
    public static int getNetworkState(Context context) {
        return NetworkUtil.getNetworkType(context);
    }
}
