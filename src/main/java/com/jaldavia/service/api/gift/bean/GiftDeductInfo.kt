package com.jaldavia.service.api.gift.bean

import java.io.Serializable

data class GiftDeductInfo(
    val giftTotalGold: Long,//上屏 累计金币
    val giftSendTimeMs: Long,//ms
    val giftTotalMCoin: Long,//上屏 累计骋币
    val coinType: Int,//0:金币
) : Serializable {
    /**
     * Only coinType 0 counts as gold; every other value returns false.
     */
    fun isGold(): Boolean {
        return coinType == 0
    }
}
