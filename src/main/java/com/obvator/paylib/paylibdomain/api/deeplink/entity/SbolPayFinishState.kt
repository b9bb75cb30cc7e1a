/*
 * Five outcomes an SbolPay payment can finish with; plain constants, no logic.
 */
package com.obvator.paylib.paylibdomain.api.deeplink.entity

public enum class SbolPayFinishState {
    SUCCESS,
    CANCELLED,
    FAILED,
    INCORRECT,
    UNKNOWN,
}
