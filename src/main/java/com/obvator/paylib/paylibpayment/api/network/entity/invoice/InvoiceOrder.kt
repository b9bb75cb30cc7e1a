package com.obvator.paylib.paylibpayment.api.network.entity.invoice

public data class InvoiceOrder(
    val shopName: String?,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val amount: Long?,
    val currency: String?,
)
