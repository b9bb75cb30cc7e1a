/*
 * Serializable value that holds an action label, a product id, both order numbers and an integer
 * error code.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class ChargeGoogleErrorAction(
        val action: String,
        val product_id: String,
        val order_no: String,
        val merchant_order_no: String,
        val error_code: Int
) : Serializable
