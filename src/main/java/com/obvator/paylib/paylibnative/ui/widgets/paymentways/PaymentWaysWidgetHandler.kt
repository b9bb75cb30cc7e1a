package com.obvator.paylib.paylibnative.ui.widgets.paymentways

import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsSink
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibnative.ui.widgets.bistro.BistroWidgetHandler
import com.obvator.paylib.paylibnative.ui.widgets.card.CardWidgetHandler
import com.obvator.paylib.paylibnative.ui.widgets.mobile.MobileWidgetHandler
import com.obvator.paylib.paylibnative.ui.widgets.sbolpay.SbolPayWidgetHandler
import com.obvator.paylib.paylibnative.ui.widgets.tinkoff.TinkoffWidgetHandlerImpl
import com.obvator.paylib.paylibnative.ui.widgets.webpay.WebPayWidgetHandler
import com.obvator.paylib.paylibplatform.api.coroutines.CoroutineDispatchers
import javax.inject.Inject

/** All payment way widgets of the invoice screen. */
public class PaymentWaysWidgetHandler @Inject constructor(
    private val invoiceHolder: InvoiceHolder,
    private val analytics: AnalyticsSink,
    private val router: InternalPaylibRouter,
    private val dispatchers: CoroutineDispatchers,
    private val sbolPayWidgetHandler: SbolPayWidgetHandler,
    private val bistroWidgetHandler: BistroWidgetHandler,
    private val tinkoffWidgetHandler: TinkoffWidgetHandlerImpl,
    private val mobileWidgetHandler: MobileWidgetHandler,
    private val webPayWidgetHandler: WebPayWidgetHandler,
    private val cardWidgetHandler: CardWidgetHandler,
    private val paymentWaySelector: PaymentWaySelector,
)
