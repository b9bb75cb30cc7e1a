package com.jaldavia.service.api.home.bean

import java.io.Serializable

/**
 * The square chat as the server answers it: its latest messages and the pinned top entry.
 */
class LobbyChatInfo : Serializable {
    var chatInfoVOS: MutableList<HomeTalkInfo> = ArrayList()
    var squareTop: SquareTopBean? = null

    /** The entry pinned at the top of the square. */
    class SquareTopBean : Serializable {
        var uid: Long = 0
        var nick: String? = null
        var avatar: String? = null
        var content: String? = null
    }
}
