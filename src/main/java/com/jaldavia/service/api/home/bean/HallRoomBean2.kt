/*
 * Serializable room record; every field defaults to empty string or zero.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class HallRoomBean2(
    val cover: String? = "",
    val anchorUid: Long = 0,
    val roomId: Long = 0,
    val type: Int = 0,
    val uid: Long = 0,
):Serializable
