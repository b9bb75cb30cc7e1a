/*
 * Carries a user's uid, nick, avatar, gender and room-owner flag; the first four default to null
 * and the flag defaults to false.
 */
package com.base.core.im.custom.bean.message

import androidx.annotation.Keep

@Keep
data class CallUser(
    var uid: Long? = null,
    var nick: String? = null,
    var avatar: String? = null,
    var gender: Int? = null,
    var isRoomOwner: Boolean = false
)
