/*
 * Serializable guest record with its LianMaiUser list; only second is mutable.
 */
package com.jaldavia.service.api.room.bean

import com.dalvenix.core.util.DontProguardClass

import java.io.Serializable

/**
 * Generated equals still compares type, so guests with identical text forms may be unequal.
 */
@DontProguardClass
data class LiveGuest(
    val avatar: String,
    val lianMaiUsers: List<LianMaiUser>,
    val nick: String,
    val roomId: Long,
    val uid: Long,
    val type: Int,
    val userNo: Long,
    var second: Int,
) : Serializable {

    // type is left out of the text form
    override fun toString(): String {
        return "LiveGuest(avatar='$avatar', lianMaiUsers=$lianMaiUsers, nick='$nick', roomId=$roomId, uid=$uid, userNo=$userNo, second=$second)"
    }
}
