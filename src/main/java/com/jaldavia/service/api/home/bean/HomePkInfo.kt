/*
 * Describes one side of a match by its cover, title and type, plus room, show and user ids, none
 * nullable.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class HomePkInfo(
    val cover: String,
    val roomId: Long,
    val showId: Long,
    val title: String,
    val type: Int,
    val uid: Long,
) : Serializable
