/*
 * Static helpers that turn dp into pixels and read the display size in pixels.
 */
package com.jaldavia.mobile.ui.widget.marqueeview;

import android.content.Context;

/**
 * Screen size and dp conversion.
 */
public final class Utils {

    private Utils() {
    }

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before truncating so the result rounds: 10 dp at density 2.75 is 27.5, which
        // gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        // The size comes from the display metrics of the context's resources.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
