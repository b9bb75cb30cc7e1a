package com.jaldavia.service.api.user.bean

/**
 * Desc : 华为支付需要的参数
 */
/**
 * @param productId sku id
 * @param productPrice 商品价格
 */
data class HmsCorePayParams(
    val productId: String,
    val orderNo: String,
    var productPrice: String
) {
    /**
     * Unlike the Google variant, this string includes productPrice and quotes every value.
     */
    override fun toString(): String {
        return "HmsCorePayParams(productId='$productId', orderNo='$orderNo', productPrice='$productPrice')"
    }
}
