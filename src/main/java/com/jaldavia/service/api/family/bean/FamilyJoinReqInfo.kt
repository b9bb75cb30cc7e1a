/*
 * Holds one family join request as a flat record of applicant and handler fields; @Keep stops code
 * shrinking from removing or renaming it, and every field defaults to null or zero.
 */
package com.jaldavia.service.api.family.bean

import androidx.annotation.Keep

@Keep
data class FamilyJoinReqInfo(
    val avatar: String? = null,
    val charmLevel: Int = 0,
    val createTime: Long = 0,
    val handleName: String? = null,
    val handleNo: Long = 0,
    val handleRole: Int = 0,
    val handleTime: Long = 0,
    val memberId: Long = 0,
    val nick: String? = null,
    val no: Long = 0,
    val nobleLevel: Int = 0,
    val state: Int = 0,
    val svipLevel: Int = 0,
    val total: Long = 0,
    val uid: Long = 0,
    val wealthLevel: Int = 0,
    val gender: Int = 0
)
