/*
 * Serializable record holding a fan's avatar, nick and two description strings.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

 data class FansBean(
    val avatar: String,
    val joinConditionDesc: String,
    val nick: String,
    val worthCoinsDesc: String
): Serializable
