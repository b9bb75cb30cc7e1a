package com.jaldavia.service.api.room.bean

import android.os.Parcelable

import com.base.core.im.custom.bean.message.LanguageBean

import kotlinx.android.parcel.Parcelize

/**
 * 记录中奖消息 Item实体
 */
@Parcelize
data class RoomBoxRecord(
    val createTim: String,
    val id: Long,
    val prizeId: Int,
    val prizeNameLanguage: LanguageBean,
    val unitLanguage: LanguageBean,
    val prizeNum: Int,
    val prizeType: Int,
    val roomMigoId: Long,
    val uid: Long
) : Parcelable
