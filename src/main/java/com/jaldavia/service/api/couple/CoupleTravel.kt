/*
 * Holds a couple's travel state: the current trip, the trip list, tickets held and trips taken
 * this week.
 */
package com.jaldavia.service.api.couple

import java.io.Serializable

/**
 * Only the commemorative photo may be null.
 */
data class CoupleTravel(
    val commemorativePhotoVo: CommemorativePhoto?,
    val cpId: Long,  // cp id
    val cpTravelInfo: CpTravelInfo,
    val cpTravelInfoList: List<CpTravelInfo>,
    val ticketNum: Int, // 拥有的车票数量
    val travelNum: Int,
    val id: Int,
    val travelSpecialEffects: String, // 旅行特效
    val weekTravelNum: Int  // 本周旅行次数
) : Serializable
