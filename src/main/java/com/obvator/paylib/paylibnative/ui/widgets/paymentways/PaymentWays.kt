/*
 * Groups the six-value PaymentWay2 enum inside a single object.
 */
package com.obvator.paylib.paylibnative.ui.widgets.paymentways

public object PaymentWays {
    public enum class PaymentWay2 {
        BISTRO,
        TINKOFF,
        CARD,
        MOBILE,
        SBOLPAY,
        WEBPAY,
    }
}
