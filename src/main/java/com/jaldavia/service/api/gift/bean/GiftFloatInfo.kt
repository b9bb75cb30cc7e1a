/*
 * Immutable, Serializable record of one gift send: sender and target ids and avatars, room ids and
 * type, count, price and media URLs.
 */
package com.jaldavia.service.api.gift.bean

import java.io.Serializable

data class GiftFloatInfo(
    val avatar: String,
    val giftNum: Int,
    val giftPic: String,
    val giftVggUrl: String,
    val giftMpFourUrl: String,
    val giftPlayType: Int,
    val goldPrice: Long,
    val roomId: Long,
    val roomType: Int,
    val roomUid: Long,
    val targetAvatar: String,
    val targetUid: Long,
    val uid: Long
) : Serializable
