package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * Data-class equality compares all five fields, so the same fanClubId with different levels is
 * unequal.
 */
data class FansFirstJoin(
    val fanClubId: Long,//	是 粉丝Id
    val isFirstJoin: Boolean,//	是 是否是第一次加入此粉丝团 true是
    val medalLevel: Int,//	是 粉丝吧等级id
    val memberLevel: Int,//	是 用户粉丝等级id
    val medalName: String//	是 粉丝吧名称
): Serializable
