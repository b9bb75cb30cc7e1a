/*
 * Serializable value that holds an action label, a product id, an order number and a merchant
 * order number.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class ChargeHuaweiDefaultAction(
        val action: String,
        val product_id: String,
        val order_no: String,
        val merchant_order_no: String
) : Serializable
