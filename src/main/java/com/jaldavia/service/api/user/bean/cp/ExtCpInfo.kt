/*
 * Data record for a cp entry, holding avatar, gift and headdress URLs, ids, level and an isFail
 * flag, with defaults filling any omitted values.
 */
package com.jaldavia.service.api.user.bean.cp

import androidx.annotation.Keep

@Keep
data class ExtCpInfo(
    /** 头像url */
    val cpAvatar: String? = null,
    /** 座驾金额 */
    val cpGiftGoldPrice: Long = 0L,
    /** 座驾Id */
    val cpGiftId: Long = 0L,
    /** 座驾url */
    val cpGiftUrl: String? = null,
    /** 头饰url */
    val cpHeaddressUrl: String? = null,
    /** cpid */
    var cpId: Long = 0L,
    /** 用户id */
    var cpUid: Long = 0L,
    /** 等级 */
    var cpLevel: Int = 0,
    val isFail: Boolean = false
)
