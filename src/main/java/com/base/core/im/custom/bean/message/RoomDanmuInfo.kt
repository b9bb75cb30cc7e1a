/*
 * Describes one room danmu message: the room it belongs to, the sender, and the text and skin,
 * with the nullable strings defaulting to null. It is Serializable, and its explicit equals and
 * hashCode compare all nine constructor fields.
 */
package com.base.core.im.custom.bean.message

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RoomDanmuInfo(
    val type: Int,
    val roomId: Long,
    val roomUid: Long,
    val roomType: Int,
    val roomRegion: String? = null,
    val sendUid: Long,
    val sendUserNick: String? = null,
    val content: String? = null,
    val skin: String? = null,
) : Serializable{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomDanmuInfo) return false

        if (type != other.type) return false
        if (roomId != other.roomId) return false
        if (roomUid != other.roomUid) return false
        if (roomType != other.roomType) return false
        if (roomRegion != other.roomRegion) return false
        if (sendUid != other.sendUid) return false
        if (sendUserNick != other.sendUserNick) return false
        if (content != other.content) return false
        if (skin != other.skin) return false

        return true
    }

    /**
     * Non-null fields hash directly and nullable ones fall back to 0. Each step computes 31 *
     * result + hash, so the order of the fields changes the result.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + roomUid.hashCode()
        result = 31 * result + roomType.hashCode()
        result = 31 * result + (roomRegion?.hashCode() ?: 0)
        result = 31 * result + sendUid.hashCode()
        result = 31 * result + (sendUserNick?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (skin?.hashCode() ?: 0)
        return result
    }
}
