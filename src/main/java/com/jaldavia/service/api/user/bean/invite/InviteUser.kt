package com.jaldavia.service.api.user.bean.invite

import java.io.Serializable

/**
 * A user who joined with the user's invitation code, and when (ms).
 */
data class InviteUser(
    val uid: Long = 0,
    val avatar: String? = null,
    val nick: String? = null,
    val gender: Int = 0,
    val createTime: Long = 0
) : Serializable
