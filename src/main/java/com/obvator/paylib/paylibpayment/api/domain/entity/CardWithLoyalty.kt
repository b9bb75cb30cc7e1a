package com.obvator.paylib.paylibpayment.api.domain.entity

public data class CardWithLoyalty(
    val id: String,
    val title: String,
    val ownerName: String,
    val bankName: String,
    val canLoadLoyalty: Boolean,
    val loyalty: Loyalty?,
    val paymentWay: PaymentWay?,
) {
    public enum class PaymentWay {
        CARD,
        MOBILE,
        SBOLPAY,
        SBP,
        TINKOFF,
        UNDEFINED,
        WEB,
    }
}
