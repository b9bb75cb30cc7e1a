/*
 * Serializable hall room record; frameVggUrl is its only mutable field.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

/**
 * Every field has a default, so omitted ones read as zero or empty string, and roomIconIdList as
 * null.
 */
data class HallRoomBean(
    val cover: String? = "",
    val onlineNum: Int = 0,
    val picURL: String? = "",
    val pkIcon: String? = "",
    val roomId: Long = 0,
    val roomPwd: String? = "",
    val showId: Long = 0,
    val tagId: Int = 0,
    val tagPict: String? = "",
    val title: String? = "",
    val type: Int = 0,
    val roomIconIdList: List<Int>? = null,
    val uid: Long = 0,
    var frameVggUrl: String = "",
    val frameType: Int = 0,
):Serializable
