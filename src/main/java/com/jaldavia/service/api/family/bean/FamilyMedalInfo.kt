/*
 * Holds one family medal record; absent values default to null or zero.
 */
package com.jaldavia.service.api.family.bean

import androidx.annotation.Keep

@Keep
data class FamilyMedalInfo(
    val id: Long = 0,
    val name: String? = null,
    val picture: String? = null,
    val timestamp: Long = 0,
)
