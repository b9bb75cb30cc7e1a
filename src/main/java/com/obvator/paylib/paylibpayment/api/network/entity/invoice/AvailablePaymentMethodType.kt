package com.obvator.paylib.paylibpayment.api.network.entity.invoice

public enum class AvailablePaymentMethodType {
    CARD,
    MOBILE,
    NEW,
    SBP,
    SBOLPAY,
    TINKOFFPAY,
    SBOLPAY_DEEPLINK,
}
