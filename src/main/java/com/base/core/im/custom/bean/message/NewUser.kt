/*
 * Describes a user by id, nickname, avatar and gender, all optional, and is Serializable so a
 * CustomBean holding it can be serialized too.
 */
package com.base.core.im.custom.bean.message

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class NewUser(var uid: Long? = null,
                   var nick: String? = null,
                   var avatar: String? = null,
                   var gender: Int? = null,
)  : Serializable{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewUser) return false

        if (uid != other.uid) return false
        if (nick != other.nick) return false
        if (avatar != other.avatar) return false
        if (gender != other.gender) return false

        return true
    }

    /**
     * Each null field adds 0, so an all-null NewUser hashes to 0 and equals any other all-null
     * NewUser.
     */
    override fun hashCode(): Int {
        var result = uid?.hashCode() ?: 0
        result = 31 * result + (nick?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        return result
    }
}
