package com.obvator.paylib.paylibdomain.api.invoice

/** The invoice being paid. */
public class InvoiceHolder
