/*
 * Serializable network record; only code is required, and the string fields default to empty.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class AppNetworkAction(
    val action: String = "",
    val url: String = "",
    val code: Int,
    val error: String = ""
) : Serializable
