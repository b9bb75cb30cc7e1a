/*
 * Immutable record of an avatar, ids, level, house type and link, a CpTravelInfo list and an
 * isLock flag; cpId is Long here but Int in CoupleUpdateData.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep

@Keep
data class CoupleUserInfo(
    val cpAvatar: String,
    val cpId: Long,
    val cpLevel: Int,
    val cpSweetHouseType: Int,
    val cpSweetHouseUrl: String,
    val cpTravelInfoList: List<CpTravelInfo>,
    val cpUid: Long,
    val isLock: Boolean
)
