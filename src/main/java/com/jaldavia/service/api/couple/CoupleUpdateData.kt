/*
 * Immutable record of two ids, a level and a numeric type code.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep

@Keep
data class CoupleUpdateData(
    val cpId: Int,
    val cpLevel: Int,
    val cpUid: Long,
    val type: Int
)
