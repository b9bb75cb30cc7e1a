/*
 * Serializable purchase record: order and product ids, payload, Long price, currency and purchase
 * token.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class HuaweiAppPurchaseData(  //传给我们服务器的数据
    val orderId: String,
    val productId: String,
    val developerPayload: String,
    val price: Long,
    val currency: String,
    val purchaseToken: String,
    ) : Serializable
