/*
 * Serializable snapshot of a room's state as Ints and Longs; index_tag defaults to 0 and country
 * to an empty string, so callers may omit both.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogRoomInfo(
        val room_id: Long,
        val room_type: Int,
        val audience_cnt: Int,
        val is_recommend: Int,
        val owner: Long,
        val room_tag: Int,
        val is_lock: Int,
        val rank: Int,
        val index_tag: Int = 0,
        val country: String = ""
) : Serializable
