/*
 * Serializable value that holds an action label, a product id, two order numbers and a free-text
 * error string.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class ChargeHuaweiDefaultErrorAction(
        val action: String,
        val product_id: String,
        val order_no: String,
        val merchant_order_no: String,
        val error: String
) : Serializable
