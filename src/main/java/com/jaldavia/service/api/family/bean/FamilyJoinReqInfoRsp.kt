/*
 * Pairs a total count with a list of join requests that may be null.
 */
package com.jaldavia.service.api.family.bean

import androidx.annotation.Keep

@Keep
data class FamilyJoinReqInfoRsp(
    val total: Long = 0,
    val familyApplyList: List<FamilyJoinReqInfo>? = null
)
