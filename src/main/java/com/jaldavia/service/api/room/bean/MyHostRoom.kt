/*
 * Immutable Serializable room record with cover, title, type, room and user ids, plus a master
 * user number.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class MyHostRoom(val cover: String,
                      val masterUserNo: Long,
                      val roomId: Long,
                      val title: String,
                      val type: Int,
                      val uid: Long) : Serializable
