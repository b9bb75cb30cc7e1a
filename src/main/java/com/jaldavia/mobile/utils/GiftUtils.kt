package com.jaldavia.mobile.utils

import com.jaldavia.service.api.room.bean.RoomFirstSendGiftAwardInfo

/**
 * Kinds of the first-gift award: types 1 and 2 form one group, types 3 and 4 the other.
 */
object GiftUtils {

    val instance: GiftUtils
        get() = this

    fun isAwardTypeOneOrTwo(awardInfo: RoomFirstSendGiftAwardInfo?): Boolean {
        return awardInfo != null && (awardInfo.type == 1 || awardInfo.type == 2)
    }

    fun isAwardTypeThreeOrFour(awardInfo: RoomFirstSendGiftAwardInfo?): Boolean {
        return awardInfo != null && (awardInfo.type == 3 || awardInfo.type == 4)
    }
}
