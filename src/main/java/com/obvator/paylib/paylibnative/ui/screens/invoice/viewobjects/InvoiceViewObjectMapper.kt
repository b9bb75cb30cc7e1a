package com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects

import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import javax.inject.Inject

/** Maps an invoice to what the invoice screen shows. */
public class InvoiceViewObjectMapper @Inject constructor(
    private val config: PaylibConfig,
)
