package com.jaldavia.service.api.home.bean

import java.io.Serializable

/**
 * A room recommended to the user: the room, its owner (uid, nick, avatar and headwear) and the
 * room's official administrators.
 */
class RecommendRoomInfo : Serializable {
    var roomId: Long = 0
    var roomType: Int = 0
    var uid: Long = 0
    var nick: String? = null
    var avatar: String? = null
    var headwearUrl: String? = null
    var officialAdministratorUidList: List<Long>? = null
}
