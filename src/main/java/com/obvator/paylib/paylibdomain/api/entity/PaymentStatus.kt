/*
 * The final status of a payment, carried as PaymentStatusPayload.status.
 */
package com.obvator.paylib.paylibdomain.api.entity

public enum class PaymentStatus {
    SUCCESS,
    CANCELLED,
    ERROR,
    TIMEOUT,
}
