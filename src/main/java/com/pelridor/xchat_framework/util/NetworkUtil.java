package com.pelridor.xchat_framework.util;

import android.content.Context;

/**
 * Whether the device is online (b is a short name used by some callers).
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return com.dalvenix.core.util.NetworkUtil.isNetworkAvailable(context);
    }

    public static boolean b(Context context) {
        return isNetworkAvailable(context);
    }
}
