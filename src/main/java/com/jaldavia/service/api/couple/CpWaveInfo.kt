/*
 * Pairs an on-mic couple entry with a mutable start index.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep

@Keep
data class CpWaveInfo(
    var cpInfo: CoupleOnMicInfo,
    var startIndex: Int
)
