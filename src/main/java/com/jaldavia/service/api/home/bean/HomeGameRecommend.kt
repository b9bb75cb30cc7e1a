/*
 * Immutable, Serializable record for one recommended room: its cover, mic users, title (empty by
 * default), game name and icon, and user count.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class HomeGameRecommend(
    val cover: String,
    val micUserList: List<MicUser>?,
    val no: Long,
    val roomId: Long,
    val title: String? = "",
    val roomType: Int,
    val roomUid: Long,
    val gameName: String?,
    val gameIcon: String?,
    val userNum: Long,

    ) : Serializable
