/*
 * Parcelable gift-treasure state holding the image, lottery flag, claim status and winning
 * records; toString prints every field except the single record.
 */
package com.jaldavia.service.api.room.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RoomGiftTreasure(
    // 图片
    val image: String,

    // 是否开奖
    val isLottery: Boolean,

    // 领奖状态（0未领，1已领）
    val receiveStatus: Int,

    // 获奖记录
    val record: GiftTreasureRecord?,

    val recordList: List<GiftTreasureRecord>?,

    ) : Parcelable {

    // record 不参与输出
    override fun toString(): String {
        // Only record is left out here; a null recordList prints as "null".
        return "RoomGiftTreasure(image='$image', isLottery=$isLottery, receiveStatus=$receiveStatus, recordList=$recordList)"
    }
}
