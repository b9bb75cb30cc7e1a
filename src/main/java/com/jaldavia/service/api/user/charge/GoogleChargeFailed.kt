/*
 * Serializable value bundling the product, token, package, user and order number of a failed
 * Google purchase.
 */
package com.jaldavia.service.api.user.charge

import java.io.Serializable

/**
 * 购买失败的信息
 */
data class GoogleChargeFailed(
    val productId: String,
    val token: String,
    val packageName: String,
    val uid: Long,
    val orderNo: String
) : Serializable {

    /**
     * Lists all five fields by name, the token included.
     */
    override fun toString(): String {
        return "GoogleChargeFailed(productId='$productId', token='$token', packageName='$packageName', uid=$uid, orderNo='$orderNo')"
    }
}
