// Stand-in for DslTabLayout (com.angcyo.tablayout): how selected and other tabs look, and who hears of a selection.
package com.angcyo.tablayout

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class DslTabLayoutConfig {
    private var tabSelectColor: Int = 0xFFFFFFFF.toInt()
    private var tabDeselectColor: Int = 0xFF999999.toInt()
    private var tabEnableTextColor: Boolean = true
    private var tabEnableGradientColor: Boolean = false
    private var tabEnableTextBold: Boolean = false
    private var tabTextMinSize: Int = 0
    private var tabTextMaxSize: Int = 0
    internal var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { _, _, _, _ -> }

    fun setTabSelectColor(color: Int) {
        tabSelectColor = color
    }

    fun setTabDeselectColor(color: Int) {
        tabDeselectColor = color
    }

    /** Whether the colours are applied to the tabs' text. */
    fun setTabEnableTextColor(enable: Boolean) {
        tabEnableTextColor = enable
    }

    /** Whether the colour changes gradually while the pager scrolls (here it changes at once). */
    fun setTabEnableGradientColor(enable: Boolean) {
        tabEnableGradientColor = enable
    }

    /** Whether the selected tab's text is bold. */
    fun setTabEnableTextBold(enable: Boolean) {
        tabEnableTextBold = enable
    }

    /** Text size in pixels of the tabs not selected; 0: unchanged. */
    fun setTabTextMinSize(size: Int) {
        tabTextMinSize = size
    }

    /** Text size in pixels of the selected tab; 0: unchanged. */
    fun setTabTextMaxSize(size: Int) {
        tabTextMaxSize = size
    }

    /** Told after the selection changed. */
    fun setOnSelectIndexChange(listener: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit) {
        onSelectIndexChange = listener
    }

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
