package com.jaldavia.service.api.user.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BindPhoneState(
    // 首次充值奖励。43元礼包展示用，这个值不管状态是多少就是这个数字
    val chargeAchieve: Int,
    // 首次充值，status 为 2 的时候， toast 展示用，获得 number 值的钻石。
    val chargeAward: Int,
    val codeNick: String? = null,
    val codeUid: Int,
    // 当前这个wifi业务组过期时间戳
    var expireTime: Long,
    // 是否展示该 Layer 状态。
    // 0:不展示 1:展示 -1:不展示，并且不能再展示（表示该绑定手机业务组不在进行玩该业务）
    val showAlert: Int,
    // 系统时间戳
    var sysTime: Long
) : Parcelable {

    /**
     * Compares against the stored sysTime, not the device clock. Equal stamps count as expired:
     * 1000 - 1000 = 0.
     */
    fun isExpire(): Boolean {
        return expireTime - sysTime <= 0
    }

}
