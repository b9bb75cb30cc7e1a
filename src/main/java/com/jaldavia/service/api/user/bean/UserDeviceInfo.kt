/*
 * Serializable device record whose isCurrent turns the integer currentDevice flag into a boolean.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class UserDeviceInfo(
    val currentDevice: Int,
    val deviceId: String,
    val id: Long,
    val model: String,
    val os: String,
    val osVersion: String,
    val uid: Long
) : Serializable {

    /**
     * Only the value 1 counts as current, so 0, 2 or any other value returns false.
     */
    fun isCurrent(): Boolean {
        return currentDevice == 1
    }
}
