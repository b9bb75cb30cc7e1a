// Stand-in for Unity Ads (com.unity3d.services): the SDK's debug log, to logcat.
package com.unity3d.services.core.log;

import android.util.Log;

public final class DeviceLog {

    private DeviceLog() {
    }

    public static void debug(String message) {
        Log.d("UnityAds", String.valueOf(message));
    }
}
