/*
 * Holds one chair entry as an immutable Serializable value.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class RoomChairBean(
    val id: Int,
    val res_data: ResData,
    val route: String,
    val ut: Int
) : Serializable
