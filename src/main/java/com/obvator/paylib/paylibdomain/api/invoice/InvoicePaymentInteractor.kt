package com.obvator.paylib.paylibdomain.api.invoice

/** Pays the invoice. */
public class InvoicePaymentInteractor
