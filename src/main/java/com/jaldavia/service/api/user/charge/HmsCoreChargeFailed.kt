/*
 * Serializable pair of an HMS purchase token and its raw purchase data string, for an order that
 * failed.
 */
package com.jaldavia.service.api.user.charge

import java.io.Serializable

/**
 * 异常订单
 * @property purchaseToken 购买令牌
 * @property inAppPurchaseData 购买信息
 */
data class HmsCoreChargeFailed(
    val purchaseToken: String,
    val inAppPurchaseData: String
): Serializable {

    override fun toString(): String {
        return "HmsCoreChargeFailed(purchaseToken='$purchaseToken', inAppPurchaseData='$inAppPurchaseData')"
    }
}
