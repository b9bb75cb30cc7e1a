package com.obvator.paylib.paylibdomain.api.payment

/** Keeps the payment method chosen for the invoice. */
public class PaymentMethodSelector
