/*
 * Holds an action label, product id and order number as a serializable value.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class ChargeDefaultAction(
        val action: String,
        val product_id: String,
        val order_no: String
) : Serializable
