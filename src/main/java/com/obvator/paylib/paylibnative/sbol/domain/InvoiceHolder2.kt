package com.obvator.paylib.paylibnative.sbol.domain

/** Invoice Id store ready to accept new invoice. */
internal class InvoiceHolder2() {

    /** Invoice Store operation result. */
    enum class InvoiceStoreResult {
        STORED,
        THE_VERY_SAME,
        BAD_INVOICE
    }

    private var invoiceId: String? = null

    /** Invoice Id: take value and reset holder. */
    fun takeInvoiceId(): String? = synchronized(this) {
        // Reading and clearing happen under one lock, so each stored id is handed out at most
        // once.
        invoiceId.also {
            invoiceId = null
        }
    }
}
