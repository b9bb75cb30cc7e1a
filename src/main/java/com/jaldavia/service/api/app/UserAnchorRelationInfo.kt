/*
 * Serializable record of a user's uid, optional avatar and nick, and an expire time.
 */
package com.jaldavia.service.api.app

import java.io.Serializable

data class UserAnchorRelationInfo(
    val uid : Long,
    val avatar: String?,
    val nick : String?,
    val expireTime :Long
): Serializable
