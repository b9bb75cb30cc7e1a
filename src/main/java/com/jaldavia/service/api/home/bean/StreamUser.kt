/*
 * Each instance is a row of the Room table stream_user, keyed uniquely by messageId; isRead
 * defaults to false, so rows start unread.
 */
package com.jaldavia.service.api.home.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "stream_user")
data class StreamUser(
    @PrimaryKey
    val messageId: Long,
    val avatar: String?,
    val firstOpen: Int,
    val liveDiamond: Long,
    val liveNum: Int,
    val liveSec: Long,
    val nick: String?,
    val timeMs: Long,
    val uid: Long,
    val userNo: Long,
    val isRead: Boolean = false
) : Serializable
