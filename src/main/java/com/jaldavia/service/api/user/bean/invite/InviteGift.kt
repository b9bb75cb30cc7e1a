package com.jaldavia.service.api.user.bean.invite

import java.io.Serializable

/**
 * A gift pack earned by inviting: progress (currentNumber of packNumber invitations) and its state
 * (1 = can be received).
 */
data class InviteGift(
    val id: Long = 0,
    val packIcon: String? = null,
    val packName: String? = null,
    val content: String? = null,
    val currentNumber: Int = 0,
    val packNumber: Int = 0,
    val state: Int = 0
) : Serializable
