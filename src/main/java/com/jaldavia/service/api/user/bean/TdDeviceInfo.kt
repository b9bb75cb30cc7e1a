/*
 * Serializable device record whose only required field is deviceRiskScore; values put in the
 * Any-typed fields must themselves be serializable for Java serialization to succeed.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class TdDeviceInfo(
    val deviceDetail: DeviceDetail? = null,
    val deviceOs: String? = null,
    val deviceRiskLabel: Any? = null,
    val deviceRiskScore: Int,
    val deviceRiskTools: Any? = null,
    val ipLocation: Any? = null,
    val sequenceId: String? = null,
    val deviceHistoryRiskLabelNew: Any? = null,
    val deviceId: String? = null
) : Serializable
