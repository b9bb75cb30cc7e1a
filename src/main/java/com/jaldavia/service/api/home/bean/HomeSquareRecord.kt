package com.jaldavia.service.api.home.bean

import java.io.Serializable

/**
 * The latest square entry the home page shows: a broadcast gift (sender, receiver, gift and count)
 * or a chat line (sender and content), with its send time.
 */
class HomeSquareRecord : Serializable {
    var nick: String? = null
    var content: String? = null
    var isBroadcast: Boolean = false
    var giftName: String? = null
    var giftNum: Int = 0
    var giftUrl: String? = null
    var receiveNick: String? = null
    var sendAvatar: String? = null
    var receiveAvatar: String? = null
    var sendTime: Long = 0
    var count: Int? = null
}
