package com.obvator.paylib.paylibnative.ui.screens.cards

import androidx.lifecycle.ViewModel
import com.obvator.paylib.paylibdomain.api.cards.CardsHolder
import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsSink
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.CardViewObjects
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaySelector
import com.obvator.paylib.paylibnative.ui.widgets.sbolpay.SbolPayWidgetHandler
import javax.inject.Inject

/** The saved cards to pay with. */
public class CardsViewModel @Inject constructor(
    private val finishCodeReceiver: FinishCodeReceiver,
    private val invoiceHolder: InvoiceHolder,
    private val router: InternalPaylibRouter,
    private val sbolPayWidgetHandler: SbolPayWidgetHandler,
    private val config: PaylibConfig,
    private val cardViewObjects: CardViewObjects,
    private val analytics: AnalyticsSink,
    private val paymentWaySelector: PaymentWaySelector,
    private val cardsHolder: CardsHolder,
) : ViewModel()
