/*
 * Open, Serializable login code with an expiry defaulting to 0; gameId, roomId and uid start null
 * and are set later.
 */
package com.jaldavia.service.api.room.bean

open class GameLoginInfo(
    val code: String?,
    val expireDate: Long? = 0
) : java.io.Serializable {
    var gameId: String? = null
    var roomId: Long? = null
    var uid: Long? = null
}
