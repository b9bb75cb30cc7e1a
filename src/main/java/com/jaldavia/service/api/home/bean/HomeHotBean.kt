/*
 * Serializable page of popular rooms with a value string; isEnd defaults to false.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class HomeHotBean(
    val popularRoomList: List<HallRoomBean>?,
    val value: String?,
    val isEnd: Boolean = false
) : Serializable
