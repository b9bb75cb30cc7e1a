package com.obvator.paylib.paylibnative.ui.screens.invoice

import androidx.lifecycle.ViewModel
import com.obvator.paylib.paylibdomain.api.cards.CardsHolder
import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsSink
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherState
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceViewObjectMapper
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.PaymentWayViewObjectMapper
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaySelector
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysWidgetHandler
import javax.inject.Inject

/** The invoice and its payment ways. */
public class InvoiceViewModel @Inject constructor(
    private val invoiceHolder: InvoiceHolder,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val analytics: AnalyticsSink,
    private val router: InternalPaylibRouter,
    private val launcherState: LauncherState,
    private val loggerFactory: PaylibLoggerFactory,
    private val invoiceViewObjectMapper: InvoiceViewObjectMapper,
    private val paymentWayViewObjectMapper: PaymentWayViewObjectMapper,
    private val paymentWaySelector: PaymentWaySelector,
    private val paymentWaysWidgetHandler: PaymentWaysWidgetHandler,
    private val cardsHolder: CardsHolder,
) : ViewModel()
