/*
 * Serializable bundle of integer states, a GuildInfo list and boolean flags, where only
 * faceLimitType has a default of zero.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class UserCertification(
    val anchorState: Int,
    val guildInfos: List<GuildInfo>,
    val guildState: Int,
    val hasAdmin: Boolean,
    val bandMobile: Boolean,
    val faceLimitType: Int = 0
) : Serializable
