/*
 * Describes settings for showing colored text and turns its color items into an int array.
 */
package com.base.core.user.bean

import java.io.Serializable

data class ColorTextItem(
    val id: Int,
    val positionType: Int,
    val showType: Int,
    val showColorType: Int,
    val showColorDirect: Int,
    val colorItems: List<ShowColorItem>? = null
) : Serializable {
    fun getColors(): IntArray? {
        // A null or empty list yields null, not an empty array.
        if (colorItems.isNullOrEmpty()) return null
        return colorItems.map { it.parseColor() }.toIntArray()
    }
}
