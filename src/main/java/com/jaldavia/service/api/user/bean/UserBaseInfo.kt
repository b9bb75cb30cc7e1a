/*
 * Profile data for one user, fixed after construction except isChoose, the only var, which callers
 * can flip in place.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * Only signature accepts null. Callers must pass every field except the three booleans, which
 * default to false.
 */
data class UserBaseInfo(
        val avatar: String,
        val gender: Int,
        val nick: String,
        val signature: String?,
        val no: Long,
        val userNo: Long,
        val uid: Long,
        val charmLevel: Int,
        val experLevel: Int,
        val nobleLevel: Int,
        val official: Int,
        val accountType: Int,
        val roomId: Long,
        val type: Int,
        val age: Int,
        var isChoose: Boolean = false,
        val hasInRoom: Boolean = false,
        val valid: Boolean = false
) : Serializable
