/*
 * One popup option: a display name, a type code, a selection flag and a resource id.
 */
package com.jaldavia.home.moment.find.moment.more

import androidx.annotation.Keep

@Keep
data class MoreItem(
    var resId: Int = 0,
    var name: String = "",
    var type: Int = 0,
    var isSelected: Boolean = false
)
