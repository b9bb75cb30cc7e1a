/*
 * Serializable red envelope detail: nullable receiver list, amounts and counts; only state and id
 * can change after construction.
 */
package com.jaldavia.service.api.family.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RecvRedEnvelopeDetailInfo(
    val receiveList: List<RecvRedEnvelopeMember>?,
    val amount: Long = 0,
    val amountTotal: Long = 0,
    val numberTotal: Int = 0,
    val receiveAmount: Long = 0,
    val receiveNumber: Int = 0,
    var state: Int = 0,
    var id: Long = 0
) : Serializable
