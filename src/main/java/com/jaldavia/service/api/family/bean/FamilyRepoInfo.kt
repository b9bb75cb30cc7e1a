/*
 * Holds only an optional avatar string, null when absent.
 */
package com.jaldavia.service.api.family.bean

import androidx.annotation.Keep

@Keep
data class FamilyRepoInfo(
    val avatar:String? = null
)
