/*
 * Immutable, serializable value holding one gift record and its target's nickname, avatar and uid,
 * with string fields defaulting to empty.
 */
package com.jaldavia.service.api.gift.bean

import com.base.core.im.custom.bean.message.LanguageBean
import java.io.Serializable

/**
 * Java serialization of an instance also needs LanguageBean to be Serializable, or writing it
 * throws NotSerializableException.
 */
data class TargetMagicGift(
    val giftId: Int,
    val giftName: String = "",
    val giftNum: Int,
    val giftPic: String = "",
    val giftVggUrl: String = "",
    val giftSendTime: Long,
    val giftType: Int,
    val goldPrice: Long,
    val hasExpressGift: Boolean,
    val targetAvatar: String = "",
    val targetNick: String = "",
    val targetUid: Long,
    val language: LanguageBean
):Serializable
