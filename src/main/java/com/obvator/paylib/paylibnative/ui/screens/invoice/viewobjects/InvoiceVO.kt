package com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects

/** The invoice as the screens show it. */
public class InvoiceVO
