/*
 * Serializable value that holds an action label, a product id and two order-number strings.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class ChargeGoogleAction(
        val action: String,
        val product_id: String,
        val order_no: String,
        val merchant_order_no: String
) : Serializable
