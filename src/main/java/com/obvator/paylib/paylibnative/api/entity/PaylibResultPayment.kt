/*
 * The result of an invoice payment, either completed or failed, with both cases naming the invoice
 * by its id.
 */
package com.obvator.paylib.paylibnative.api.entity

public sealed class PaylibResultPayment {
    public sealed class Invoice : PaylibResultPayment() {
        public data class Completion(val invoiceId: String) : Invoice()

        public data class Failure(val invoiceId: String) : Invoice()
    }
}
