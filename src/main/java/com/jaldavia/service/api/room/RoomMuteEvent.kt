/*
 * Event payload bundling a seconds value, a user id and a room id.
 */
package com.jaldavia.service.api.room

class RoomMuteEvent (
    val second: Int,
    val uid: Long,
    val roomId: String
)
