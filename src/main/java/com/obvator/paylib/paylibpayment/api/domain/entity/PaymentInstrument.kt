package com.obvator.paylib.paylibpayment.api.domain.entity

/** Where an invoice is paid when the backend names it: a web page or the bank app's deeplink. */
public sealed class PaymentInstrument {
    public data class Web(val url: String) : PaymentInstrument()

    public data class SbolPay(val deeplink: String) : PaymentInstrument()
}
