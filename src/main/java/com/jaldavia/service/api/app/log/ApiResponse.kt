package com.jaldavia.service.api.app.log

import java.io.Serializable

/**
 * Only code is required; message and ed default to null when omitted.
 */
data class ApiResponse(
     val code: Int,
     val message: String? = null,
     val ed: String? = null) : Serializable {

    /**
     * Returns `true` if the code is exactly 200.
     */
    val isSuccess: Boolean
        get() = code == 200
}
