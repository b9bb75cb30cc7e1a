/*
 * Holds a color string and a position, serializable along with its owner.
 */
package com.base.core.user.bean

import android.graphics.Color
import java.io.Serializable

data class ColorInfo(
    val color: String? = null,
    val position: Float
) : Serializable {
    fun parseColor(): Int {
        // Any parse failure yields Color.TRANSPARENT rather than an exception.
        return kotlin.runCatching { Color.parseColor(color) }.getOrDefault(Color.TRANSPARENT)
    }
}
