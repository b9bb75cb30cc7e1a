package com.obvator.paylib.paylibpayment.api.network.response.invoice

import com.obvator.paylib.paylibpayment.api.network.entity.ErrorModel
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.AvailablePaymentMethod
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.InvoiceCard
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.InvoiceOrder
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.InvoicePaymentParams
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.InvoiceStatus
import com.obvator.paylib.paylibpayment.api.network.response.RequestMeta

public data class GetInvoiceResponse(
    val invoice: InvoiceInfo?,
    val invoiceDescription: String?,
    val status: InvoiceStatus,
    val cards: List<InvoiceCard>,
    val paymentMethods: List<AvailablePaymentMethod>,
    val paymentInfo: PaymentInfo?,
    val error: ErrorModel?,
    val meta: RequestMeta?,
) {
    public data class InvoiceInfo(
        val order: InvoiceOrder?,
        val isLoyaltyEnabled: Boolean?,
    )

    /** cardNumber is masked by the backend. */
    public data class PaymentInfo(
        val paymentParams: InvoicePaymentParams?,
        val cardNumber: String?,
    )
}
