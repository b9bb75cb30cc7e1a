package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * 角色操作
 */
data class RoomRoleRecord(
        val nick: String,
        val operateNick: String,
        val operateTime: String,
        val operateUid: Long,
        val no: Long,
        val uid: Long,
        //禁言类型
        val flag: Int
) : Serializable
