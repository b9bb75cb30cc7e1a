package com.obvator.paylib.paylibnative.ui.screens.manualupdate

import androidx.lifecycle.ViewModel
import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaySelector
import javax.inject.Inject

/** Asks the payer to refresh the payment status. */
public class ManualUpdateViewModel @Inject constructor(
    private val router: InternalPaylibRouter,
    private val invoiceHolder: InvoiceHolder,
    private val config: PaylibConfig,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val paymentWaySelector: PaymentWaySelector,
    private val loggerFactory: PaylibLoggerFactory,
) : ViewModel()
