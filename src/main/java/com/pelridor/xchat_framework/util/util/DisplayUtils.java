/*
 * Converts dp to pixels with the given context's density, rounded to nearest: 1.5dp at density
 * 2.625 is 3.94 + 0.5, so 4.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;

/**
 * dp to px.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }
}
