package com.obvator.paylib.paylibpayment.api.network.entity.invoice

/** A null type is one this version does not know. */
public data class AvailablePaymentMethod(
    val type: AvailablePaymentMethodType?,
    val title: String?,
    val logoUrl: String?,
)
