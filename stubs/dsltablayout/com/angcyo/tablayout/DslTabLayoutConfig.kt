// Stand-in for DslTabLayout (com.angcyo.tablayout): how selected and other tabs look, and who hears of a selection.
package com.angcyo.tablayout

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class DslTabLayoutConfig {
    var tabSelectColor: Int = 0xFFFFFFFF.toInt()
    var tabDeselectColor: Int = 0xFF999999.toInt()

    /** Whether the colours above are applied to the tabs' text. */
    var tabEnableTextColor: Boolean = true

    /** Whether the colour changes gradually while the pager scrolls (here it changes at once). */
    var tabEnableGradientColor: Boolean = false

    /** Whether the selected tab's text is bold. */
    var tabEnableTextBold: Boolean = false

    /** Text sizes in pixels of the other tabs and of the selected one; 0: unchanged. */
    var tabTextMinSize: Int = 0
    var tabTextMaxSize: Int = 0

    /** Told after the selection changed. */
    var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { _, _, _, _ -> }

    internal fun style(tab: View, selected: Boolean) {
        val text = findText(tab) ?: return
        if (tabEnableTextColor) {
            text.setTextColor(if (selected) tabSelectColor else tabDeselectColor)
        }
        if (tabEnableTextBold) {
            text.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        val size = if (selected) tabTextMaxSize else tabTextMinSize
        if (size > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        }
    }

    private fun findText(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findText(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
