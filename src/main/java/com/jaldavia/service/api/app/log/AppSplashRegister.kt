/*
 * Serializable record of an action, an integer state and a non-null error message.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class AppSplashRegister(
    val action: String,
    val state: Int,
    val error_msg: String
) : Serializable
