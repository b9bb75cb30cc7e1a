package com.jaldavia.service.api.user.bean

/**
 * Desc : 订单支付需要的参数 传输到google
 */
/**
 * @param productId sku id
 * @param orderNo 订单id
 * @param productPrice 商品价格
 */
class GooglePayParams(
    val productId: String,
    val orderNo: String,
    var productPrice: String
) {
    /**
     * productPrice is left out, so logged strings show only the product and order ids.
     */
    override fun toString(): String {
        return "GooglePayParams(skuId='$productId', orderId=$orderNo)"
    }
}
