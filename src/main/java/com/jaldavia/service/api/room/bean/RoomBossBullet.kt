/*
 * Kept from shrinking; message and title default to empty, uid is required.
 */
package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep

@Keep
data class RoomBossBullet(val message: String = "",
                          val title: String = "",
                          val uid: Long)
