/*
 * Navigation inside the payment screens: going back, opening cards and invoice details, and
 * opening web payment.
 */
package com.obvator.paylib.paylibnative.ui.routing

import com.obvator.paylib.paylibnative.ui.screens.webpayment.viewobjects.WebPaymentVO

public interface InternalPaylibRouter {
    public fun back()
    public fun navigateToCards()
    public fun navigateToInvoiceDetails()
    /** Opens the web payment for vo. */
    public fun navigate(vo: WebPaymentVO)
}
