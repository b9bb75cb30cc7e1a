package com.jaldavia.service.api.app.log

import java.io.Serializable

/**
 * 装扮
 */
data class LogDressUpAction(
    val action: String,
    val dress_up_type: Int,
    val dress_up_id: String
) : Serializable
