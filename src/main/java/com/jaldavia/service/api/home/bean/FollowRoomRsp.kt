/*
 * Room list with an isEnd flag and a value string, every field defaulted.
 */
package com.jaldavia.service.api.home.bean

import androidx.annotation.Keep

@Keep
data class FollowRoomRsp(
    val isEnd: Boolean = false,
    val roomList: List<HomeRoomModel>? = null,
    val value: String? = null,
)
