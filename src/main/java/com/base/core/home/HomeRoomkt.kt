/*
 * Serializable data record describing one room and its host user, so instances can pass through
 * Java serialization.
 */
package com.base.core.home

import java.io.Serializable

data class HomeRoomkt(
    val avatar: String,
    val userNo: Long,
    val gender: Int,
    val hasInRoom: Boolean,
    val hasPrettyNo: Boolean,
    val nick: String,
    val roomId: Long,
    val tagPict: String,
    val tagName: String,
    val title: String,
    val type: Int,
    val uid: Long,
    val valid: Boolean,
): Serializable
