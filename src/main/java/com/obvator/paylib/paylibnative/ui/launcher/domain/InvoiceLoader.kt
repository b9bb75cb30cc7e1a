package com.obvator.paylib.paylibnative.ui.launcher.domain

import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import javax.inject.Inject

/** Loads the invoice the launcher was started for. */
public class InvoiceLoader @Inject constructor(
    private val invoiceHolder: InvoiceHolder,
    private val launcherState: LauncherState,
    private val loggerFactory: PaylibLoggerFactory,
)
