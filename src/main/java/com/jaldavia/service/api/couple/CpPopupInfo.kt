/*
 * Popup flag, a numeric type, and popupText, which is empty when not passed.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep

@Keep
data class CpPopupInfo(
    val popup: Boolean,
    val popupText: String = "",
    val type: Int
)
