package com.base.core.ui.widget

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager

/**
 * The full screen size in pixels (x width, y height), through the window metrics from API 30 and
 * the display's real size before.
 */
fun getScreenBoundsCompat(context: Context): Point {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val bounds = wm.maximumWindowMetrics.bounds
        Point(bounds.width(), bounds.height())
    } else {
        val point = Point()
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getRealSize(point)
        point
    }
}
