/*
 * Data event carrying groupId, redId and expiredTime as plain Long values.
 */
package com.jaldavia.service.api.family

data class OnSendRedEnvelopeEvent(
    val groupId: Long,
    val redId: Long,
    val expiredTime: Long
)
