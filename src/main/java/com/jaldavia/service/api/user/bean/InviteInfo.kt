package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * A user brought in by the current user's invitation.
 */
class InviteInfo : Serializable {
    var uid: Long = 0
    var nick: String? = null
    var avatar: String? = null
}
