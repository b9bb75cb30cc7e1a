/*
 * Immutable Serializable value holding a user's ids, nickname, gender and avatar.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class MutingInfo(val uid: Long, val no: Long, val nick: String,
                      val gender: Int, val avatar: String) : Serializable
