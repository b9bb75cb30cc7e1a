/*
 * Screen width and height in pixels from the context's display metrics, read on each call rather
 * than taken from ScreenUtil's init snapshot.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;

/**
 * Screen size in pixels.
 */
public class ResolutionUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
