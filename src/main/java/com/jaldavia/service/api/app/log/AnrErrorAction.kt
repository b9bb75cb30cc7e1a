/*
 * Serializable record of an action name with phone model, OS version and ANR error text.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class AnrErrorAction(
    val action: String,
    val phone_model: String,
    val os_version: String,
    val anr_error: String
) : Serializable
