// Stand-in for DslTabLayout (com.angcyo.tablayout): the selection of a tab layout and its interceptor.
package com.angcyo.tablayout

import android.view.View

class DslSelectorConfig {
    internal var onSelectItemView: (itemView: View, index: Int, select: Boolean, fromUser: Boolean) -> Boolean =
        { _, _, _, _ -> false }

    /** Called before a tab is selected; returning true keeps the selection as it is. */
    fun setOnSelectItemView(listener: (itemView: View, index: Int, select: Boolean, fromUser: Boolean) -> Boolean) {
        onSelectItemView = listener
    }
}

class DslSelector {
    private val config = DslSelectorConfig()

    fun getDslSelectorConfig(): DslSelectorConfig = config
}
