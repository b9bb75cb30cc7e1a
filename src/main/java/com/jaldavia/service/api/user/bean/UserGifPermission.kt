/*
 * Holds three integers, each zero unless given; Java-serializable.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class UserGifPermission(
    val album: Int = 0,
    val avatar: Int = 0,
    val roomCover: Int = 0
) : Serializable
