/*
 * Serializable record of an FCM token action, its state and token.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

/**
 * error_msg defaults to an empty string but may also be null.
 */
data class FcmTokenAction(
    val action:String,
    val state:Int,
    val token:String,
    val error_msg:String? = ""
): Serializable
