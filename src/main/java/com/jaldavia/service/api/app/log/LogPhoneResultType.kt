/*
 * Immutable, serializable data class holding an action string plus phone_result and code_result
 * strings.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogPhoneResultType(
    val action: String,
    val phone_result: String,
    val code_result: String
) : Serializable
