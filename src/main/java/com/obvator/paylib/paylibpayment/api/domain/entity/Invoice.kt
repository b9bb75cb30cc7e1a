package com.obvator.paylib.paylibpayment.api.domain.entity

public data class Invoice(
    val invoiceId: String,
    val shopName: String,
    val invoiceDescription: String,
    val orderTitle: String,
    val amount: Long,
    val paymentCurrency: String,
    val merchantLogoURL: String?,
    val cardsWithLoyalty: List<CardWithLoyalty>,
    val paymentWays: List<PaymentWay>,
    val paymentInstrument: PaymentInstrument?,
    val loyaltyInfoState: LoyaltyInfoState,
    val isLoyaltyEnabled: Boolean,
) {
    public enum class LoyaltyInfoState {
        NONE,
        READY_TO_LOAD,
        LOADED,
    }
}
