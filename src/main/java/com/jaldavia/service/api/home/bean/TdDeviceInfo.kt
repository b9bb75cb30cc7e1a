/*
 * Carries a device-info reply: a result code and message, ids, and an untyped device_detail.
 */
package com.jaldavia.service.api.home.bean

import com.google.errorprone.annotations.Keep

@Keep
data class TdDeviceInfo(
    val code: Int,
    val message: String,
    val sequence_id: String,
    val device_id: String,
    val device_os: String,
    val device_detail: Any
) {
    /**
     * Replaces the generated form only to wrap the string fields in single quotes.
     */
    override fun toString(): String {
        return "TdDeviceInfo(code=$code, message='$message', sequence_id='$sequence_id', device_id='$device_id', device_os='$device_os', device_detail=$device_detail)"
    }
}
