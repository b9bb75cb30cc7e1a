/*
 * The same room fields as MyHostRoom but without masterUserNo, held as an immutable Serializable
 * value.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class MyRoom(val cover: String,
                  val roomId: Long,
                  val title: String,
                  val type: Int,
                  val uid: Long) : Serializable
