/*
 * Screen size and density in pixels, either as a snapshot that init stores in the static fields or
 * read fresh from display metrics on each call. The no-argument getters and dpToPx use the system
 * resources and need no context.
 */
package com.pelridor.xchat_framework.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and density. The size fields (screenWidth / b, screenHeight / c) are filled by
 * init, which the application calls at start-up.
 */
public class ScreenUtil {
    public static int screenWidth;
    public static int screenHeight;
    public static int b;
    public static int c;
    /**
     * Stays 1 until init runs; dpToPx does not read it.
     */
    public static float density = 1f;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        b = screenWidth;
        c = screenHeight;
        density = dm.density;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 10dp at density 2.75
        // gives 27.5 + 0.5, so 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
