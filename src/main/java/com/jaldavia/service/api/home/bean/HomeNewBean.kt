/*
 * Serializable page of rookie anchors and rooms; isEnd defaults to false, and only data can be
 * reassigned.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class HomeNewBean(
    val rookieAnchorList: List<HallRoomBean2>?,
    val value: String,
    val isEnd: Boolean = false,
    var data: List<LiveTabRoomItem>?
) : Serializable
