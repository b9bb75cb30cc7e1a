/*
 * Holds avatar, nick, ids and three whitelist flags as one Java-serializable value.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class UserExpand(
    val avatar: String,
    val hasLiveDurationWhitelist: Boolean,
    val hasWithdrawWhitelist: Boolean,
    val hasMallWhitelist: Boolean,
    val nick: String,
    val uid: Long,
    val userNo: Long
) : Serializable
