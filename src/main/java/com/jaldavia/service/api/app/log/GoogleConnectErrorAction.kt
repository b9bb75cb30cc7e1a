/*
 * Serializable record of a Google connection error code and its message.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

/**
 * error_message defaults to an empty string but still accepts null.
 */
data class GoogleConnectErrorAction(
    val action:String,
    val error_code:Int,
    val error_message:String? = ""
) : Serializable
