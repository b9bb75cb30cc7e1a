/*
 * Serializable holder for one guild tab entry: gift id, show flag, tab id and optional url.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class RoomGuildTabInfo(
        val giftId: Long,
        val show: Int, //0不显示 1显示
        val tabId: Long,
        val url: String?
) : Serializable
