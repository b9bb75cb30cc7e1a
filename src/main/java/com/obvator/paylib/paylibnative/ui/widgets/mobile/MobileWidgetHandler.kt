package com.obvator.paylib.paylibnative.ui.widgets.mobile

import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaySelector
import com.obvator.paylib.paylibplatform.api.coroutines.CoroutineDispatchers
import javax.inject.Inject

/** The phone balance payment way. */
public class MobileWidgetHandler @Inject constructor(
    private val invoiceHolder: InvoiceHolder,
    private val router: InternalPaylibRouter,
    private val config: PaylibConfig,
    private val paymentWaySelector: PaymentWaySelector,
    private val dispatchers: CoroutineDispatchers,
    private val loggerFactory: PaylibLoggerFactory,
)
