/*
 * Holds one serializable record of a user's profile, noble level and experience, wallet gold, a
 * magic gift's targets and display assets, plus chat bubble and taillight decorations; only some
 * string fields default to empty, so every other value must be passed in.
 */
package com.jaldavia.service.api.gift.bean

import com.base.core.im.custom.bean.message.LanguageBean
import java.io.Serializable

/**
 * Equality, hashCode and copy cover every constructor property, including the var bubble,
 * taillight and newUserLevel fields, so changing one after creation changes the hash. Java
 * serialization also needs LanguageBean and every TargetMagicGift in the list to be serializable.
 */
data class GiftMagicInfo(
    val avatar: String = "",
    val distanceNobleExperience: Long,
    val duration: Int,
    val experLevel: Int,
    val giftVggUrl: String = "",
    val isNewUser: Boolean,
    val mxUrl: String,
    val nick: String = "",
    val giftName: String = "",
    val nobleLevel: Int,
    val nobleMaxLevel: Int,
    val nobleRelegation: Long,
    val targetMagicGift: List<TargetMagicGift>,
    val uid: Long,
    val upgradeNobleExperience: Long,
    val useGiftPurseGold: Int,
    val userNobleExperience: Long,
    val userWalletGold: Long,

    var bubbleUrl: String = "",
    var bubbleOriginUrl: String = "",
    var bubbleName: String = "",
    var taillightUrl: String = "",
    var taillightToastUrl: String = "",
    var taillightName: String = "",
    var taillightWidth: Int,
    var taillightHeight: Int,
    var bubbleEdgeInsets: String = "",
    val language: LanguageBean,
    var newUserLevel: Int,
    val wealthLevel: Int,
) : Serializable {
}
