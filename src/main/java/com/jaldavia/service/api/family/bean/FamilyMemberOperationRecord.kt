/*
 * Immutable record of one member operation; all fields have defaults, so a no-argument constructor
 * exists.
 */
package com.jaldavia.service.api.family.bean

import androidx.annotation.Keep

@Keep
data class FamilyMemberOperationRecord(
    val avatar: String? = null,
    val nick: String? = null,
    val operateName: String? = null,
    val operateNo: Long = 0,
    val operateRole: Int = 0,
    val operateTime: Long = 0,
    val type: Int = 0,
    val uid: Long = 0,
)
