/*
 * Wraps response data with a code and message; isSuccess is fixed at construction from code 0 or
 * 200.
 */
package com.jaldavia.service.api.app

import java.io.Serializable

data class ResponseState<T>(
    var data: T,
    var code: Int = 0,
    var message: String = "",
    val isSuccess: Boolean = code == 0 || code == 200
) : Serializable
