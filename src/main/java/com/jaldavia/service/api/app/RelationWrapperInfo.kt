/*
 * Wraps either a backer relation or a room share in one value, tagged by an integer type that the
 * factories set and the two flags read.
 */
package com.jaldavia.service.api.app

class RelationWrapperInfo(
    private val type: Int,
    val backerInfo: UserAnchorRelationInfo? = null,
    val roomShareInfo: RoomShareInfo? = null
) {

    companion object {
        /**
         * Type 1 marks a backer, and the room share slot stays null.
         */
        fun ofBacker(info: UserAnchorRelationInfo): RelationWrapperInfo {
            return RelationWrapperInfo(1, info, null)
        }

        /**
         * Type 0 marks a room share; any other type passed to the constructor makes both flags
         * false.
         */
        fun ofRoomShare(info: RoomShareInfo): RelationWrapperInfo {
            return RelationWrapperInfo(0, null, info)
        }
    }

    val isBacker:Boolean
        get() = type == 1

    val isRoomShare:Boolean
        get() = type == 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RelationWrapperInfo) return false

        if (type != other.type) return false
        if (backerInfo != other.backerInfo) return false
        if (roomShareInfo != other.roomShareInfo) return false

        return true
    }

    /**
     * Combines all three fields with multiplier 31, using 0 for a null payload, so wrappers that
     * are equal hash alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (backerInfo?.hashCode() ?: 0)
        result = 31 * result + (roomShareInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RelationWrapperInfo(type=$type, backerInfo=$backerInfo, roomShareInfo=$roomShareInfo)"
    }


}
