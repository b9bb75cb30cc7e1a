/*
 * Serializable wrapper around a single nullable device identifier string.
 */
package com.base.core.bean

import java.io.Serializable

data class TdDevice(
    val tdDeviceId: String? = null
) : Serializable
