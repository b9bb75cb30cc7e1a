/*
 * Serializable value that pairs an action label with a free-text error string.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class ChargeHuaweiErrorAction(
        val action: String,
        val error: String
) : Serializable
