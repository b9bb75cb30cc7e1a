/*
 * Read-only family search result; no field has a default or allows null, so every value must be
 * supplied.
 */
package com.jaldavia.service.api.family.bean

import androidx.annotation.Keep

@Keep
data class FamilySearchData(
    val avatar: String,
    val declaration: String,
    val familyId: Long,
    val id: Long,
    val joinStint: Int,
    val level: Int,
    val memberQuantity: Int,
    val name: String,
    val recentMedal: String
)
