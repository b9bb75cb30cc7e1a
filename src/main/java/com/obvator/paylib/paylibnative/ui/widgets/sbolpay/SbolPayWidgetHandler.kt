package com.obvator.paylib.paylibnative.ui.widgets.sbolpay

import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.paylibdomain.api.invoice.InvoicePaymentInteractor
import com.obvator.paylib.paylibdomain.api.payment.PaymentMethodSelector
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsSink
import com.obvator.paylib.paylibnative.ui.core.sbolpay.SbolPayDeeplinkResolver
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaySelector
import com.obvator.paylib.paylibplatform.api.coroutines.CoroutineDispatchers
import javax.inject.Inject

/** The bank app payment way. */
public class SbolPayWidgetHandler @Inject constructor(
    private val invoicePaymentInteractor: InvoicePaymentInteractor,
    private val analytics: AnalyticsSink,
    private val dispatchers: CoroutineDispatchers,
    private val invoiceHolder: InvoiceHolder,
    private val paymentWaySelector: PaymentWaySelector,
    private val sbolPayDeeplinkResolver: SbolPayDeeplinkResolver,
    private val router: InternalPaylibRouter,
    private val paymentMethodSelector: PaymentMethodSelector,
)
