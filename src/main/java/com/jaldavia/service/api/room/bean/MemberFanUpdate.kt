package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * 粉丝团等级变化
 */
data class MemberFanUpdate(
    val memberFanClubId: Long,
    val memberLevel: Int,
    val memberMedalLevel: Int,
    val memberMedalName: String,
    val updateType: Int
) : Serializable
