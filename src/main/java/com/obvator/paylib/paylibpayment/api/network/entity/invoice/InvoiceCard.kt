package com.obvator.paylib.paylibpayment.api.network.entity.invoice

public data class InvoiceCard(
    val id: Long,
    val name: String?,
    val number: String?,
    val ownerName: String?,
    val bankInfo: BankInfo?,
    val canLoadLoyalty: Boolean,
    val loyalty: LoyaltyInfo?,
    val paymentWay: InvoiceCardPaymentWay?,
) {
    public data class BankInfo(
        val bankName: String?
    )

    public data class LoyaltyInfo(
        val balance: Long?,
        val currency: String?,
        val limit: Long?,
        val status: String?,
        val id: String?,
        val updatedAt: String?,
    )
}
