/*
 * Holds the order details that ChannelPayCtrl.startPay receives, and only productPrice can be
 * reassigned after construction.
 */
package com.base.core.channel.model

data class PayParams(
    val productId: String,
    val orderNo: String,
    var productPrice: String
) {
    override fun toString(): String {
        return "PayParams(productId='$productId', orderNo='$orderNo', productPrice='$productPrice')"
    }
}
