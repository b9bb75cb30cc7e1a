/*
 * Pairs two nullable CpGiftWallInfo lists with their totals and ids.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep

@Keep
data class CoupleGiftWall(
    val cpGiftWallVos: List<CpGiftWallInfo>?,
    val cpId: Int,
    val cpUid: Long,
    val giftWallTotal: Long,
    val cpGiftWallTotal: Long,
    val giftWallVos: List<CpGiftWallInfo>?,
    val uid:Long,
)
