/*
 * Serializable response that holds a list of room models, null by default.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class MyManagerHostRoomRsp(
    val list: List<HomeRoomModel>? = null
) : Serializable
