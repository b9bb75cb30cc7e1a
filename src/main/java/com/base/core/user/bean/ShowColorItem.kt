/*
 * Serializable color string that can be converted to an Android color int.
 */
package com.base.core.user.bean

import android.graphics.Color

import java.io.Serializable

data class ShowColorItem(val color: String) : Serializable {
    fun parseColor() = try {
        Color.parseColor(color)
    } catch (e: Throwable) {
        // Any parse failure yields 0.
        0
    }
}
