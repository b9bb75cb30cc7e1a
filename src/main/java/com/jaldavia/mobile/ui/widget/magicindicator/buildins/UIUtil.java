/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.jaldavia.mobile.ui.widget.magicindicator.buildins;

import android.content.Context;

/**
 * Size helpers of the tab navigator.
 */
public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds: 10dp at density 2.75 gives 28.
        return (int) (dpValue * density + 0.5);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
