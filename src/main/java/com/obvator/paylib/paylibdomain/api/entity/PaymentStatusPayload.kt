/*
 * A payment's status and decline flag, plus details that may each be null when absent.
 */
package com.obvator.paylib.paylibdomain.api.entity

public data class PaymentStatusPayload(
    val status: PaymentStatus,
    val declined: Boolean,
    val errorMessage: String?,
    val requestId: String?,
    val isLoyaltyEnabled: Boolean?,
    val debugMaskedCardNumber: String?,
)
