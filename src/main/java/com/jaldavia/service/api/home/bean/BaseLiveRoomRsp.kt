package com.jaldavia.service.api.home.bean

import java.io.Serializable

/**
 * A entity class for Live room list response with Base information.
 * @property[value] The Base request parameters.
 * @property[isEnd] If meet end list or not.
 * @property[data] The Base data.
 */
abstract class BaseLiveRoomRsp(
    val value: String?,
    val isEnd: Boolean = false,
    var data: List<LiveTabRoomItem>? = null
) : Serializable
