/*
 * Point distance as a double square root narrowed to Float: (0,0) to (3,4) gives 5.
 */
package com.talvetra.doki.media.utils

import android.graphics.PointF

object MathUtil {
    /** Straight-line distance between two points. */
    @JvmStatic
    fun distance(a: PointF, b: PointF): Float {
        val dx = a.x - b.x
        val dy = a.y - b.y
        return Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }
}
