package com.pelridor.xchat_framework.util;

import android.os.SystemClock;
import android.view.View;

/**
 * True for a second click on the same view within half a second.
 */
public class SingleClickUtils {
    private static final long INTERVAL = 500;
    private static long lastTime;
    private static int lastId = View.NO_ID;

    public static synchronized boolean isFastDoubleClick(View view) {
        int id = view == null ? View.NO_ID : view.getId();
        long now = SystemClock.elapsedRealtime();
        boolean fast = id == lastId && now - lastTime < INTERVAL;
        lastId = id;
        lastTime = now;
        return fast;
    }
}
