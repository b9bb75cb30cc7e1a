/*
 * The progress of a payment: not started, running, or finished.
 */
package com.obvator.paylib.paylibnative.ui.domain

public enum class PaymentState {
    NONE,
    IN_PROGRESS,
    FINISHED,
}
