package com.obvator.paylib.paylibpayment.api.network.entity.invoice

public enum class InvoiceCardPaymentWay {
    CARD,
    MOBILE,
    SBOLPAY,
    SBP,
    TINKOFF,
    UNDEFINED,
    WEB,
}
