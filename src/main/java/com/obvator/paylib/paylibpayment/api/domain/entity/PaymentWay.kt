package com.obvator.paylib.paylibpayment.api.domain.entity

public data class PaymentWay(
    val type: Type,
    val title: String?,
    val logoURL: String?,
) {
    public enum class Type {
        CARD,
        MOBILE,
        NEW,
        SBP,
        SBOLPAY,
        TINKOFFPAY,
    }
}
