// Stand-in for DslTabLayout (com.angcyo.tablayout): the selection of a tab layout and its interceptor.
package com.angcyo.tablayout

import android.view.View

class DslSelectorConfig {
    /** Called before a tab is selected; returning true keeps the selection as it is. */
    var onSelectItemView: (itemView: View, index: Int, select: Boolean, fromUser: Boolean) -> Boolean =
        { _, _, _, _ -> false }
}

class DslSelector {
    val dslSelectorConfig = DslSelectorConfig()
}
