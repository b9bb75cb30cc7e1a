/*
 * Holds one user's avatar string, nick and uid, all non-null.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep

@Keep
data class CoupleInfo(
    val avatar: String,
    val nick: String,
    val uid: Long
)
