package com.obvator.paylib.paylibpayment.api.network.entity.invoice

/** How to finish the payment: a web page for NEW, the bank app for SBOLPAY_DEEPLINK. */
public data class InvoicePaymentParams(
    val type: AvailablePaymentMethodType?,
    val webUrl: String?,
    val sbolPayUrl: String?,
)
