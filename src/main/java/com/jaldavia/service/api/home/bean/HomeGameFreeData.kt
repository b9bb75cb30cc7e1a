/*
 * Immutable record of a freeGoldNum count for one gameId and uid.
 */
package com.jaldavia.service.api.home.bean

import com.google.errorprone.annotations.Keep

@Keep
data class HomeGameFreeData(
    val freeGoldNum: Int,
    val gameId: String,
    val uid: Long
)
