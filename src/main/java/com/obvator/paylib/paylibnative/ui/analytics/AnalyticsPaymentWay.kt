/*
 * Payment ways as analytics names them; stateAnalyticsWay reads one from the launcher state.
 */
package com.obvator.paylib.paylibnative.ui.analytics

public enum class AnalyticsPaymentWay {
    BISTRO,
    TINKOFF,
    CARD,
    MOBILE,
    SBOLPAY,
    NEW,
}
