/*
 * Serializable pair of an action name and a product id string.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class ChargeBaseAction(
    val action: String,
    val product_id: String) : Serializable {
}
