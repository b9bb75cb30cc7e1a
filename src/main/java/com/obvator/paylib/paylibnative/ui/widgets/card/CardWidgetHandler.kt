package com.obvator.paylib.paylibnative.ui.widgets.card

import com.obvator.paylib.paylibdomain.api.cards.CardsHolder
import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.paylibdomain.api.payment.PaymentMethodSelector
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsSink
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.CardViewObjects
import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.mappers.CardViewObjectMapper
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaySelector
import com.obvator.paylib.paylibplatform.api.coroutines.CoroutineDispatchers
import javax.inject.Inject

/** The saved card payment way. */
public class CardWidgetHandler @Inject constructor(
    private val invoiceHolder: InvoiceHolder,
    private val paymentMethodSelector: PaymentMethodSelector,
    private val router: InternalPaylibRouter,
    private val analytics: AnalyticsSink,
    private val dispatchers: CoroutineDispatchers,
    private val cardViewObjectMapper: CardViewObjectMapper,
    private val paymentWaySelector: PaymentWaySelector,
    private val cardViewObjects: CardViewObjects,
    private val cardsHolder: CardsHolder,
)
