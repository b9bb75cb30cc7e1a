/*
 * Serializable response pairing optional award text with an optional guild tab entry.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class RoomGuildTabRsp(
        val sendGiftAwardText: RoomFirstSendGiftAwardInfo?,
        val giftTab: RoomGuildTabInfo?
) : Serializable{
    /**
     * roomId is declared outside the constructor, so equals, hashCode, copy and toString ignore it
     * and it must be set after construction.
     */
    var roomId: Long = 0
}
