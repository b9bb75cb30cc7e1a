/*
 * Pairs a list of MyHostRoom with a list of MyRoom in one Serializable value.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class MyRoomBean(val myHostRoom: List<MyHostRoom>,
                      val myRoom: List<MyRoom>) : Serializable
