/*
 * Serializable value that pairs an action label and product id with an integer error code.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class ChargeDefaultErrorAction(
        val action: String,
        val product_id: String,
        val error_code: Int
) : Serializable
