package com.jaldavia.service.api.user.bean.invite

import java.io.Serializable

/**
 * The user's invitations: how many joined, the user's own code to share, and the code the user
 * bound (empty when none).
 */
data class InviteCountBean(
    val number: Int = 0,
    val shareCode: String = "",
    val boundInvitationCode: String = ""
) : Serializable
