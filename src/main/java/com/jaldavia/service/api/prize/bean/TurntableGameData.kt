/*
 * Holds a minimum app version string and entrance fee, defaulting empty and zero.
 */
package com.jaldavia.service.api.prize.bean

import androidx.annotation.Keep

@Keep
data class TurntableGameData(
        val minAppVersion: String = "",
        val entranceFee: Int = 0
)
