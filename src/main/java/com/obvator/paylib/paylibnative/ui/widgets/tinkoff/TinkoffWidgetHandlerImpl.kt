package com.obvator.paylib.paylibnative.ui.widgets.tinkoff

import android.content.Context
import com.obvator.paylib.paylibdomain.api.deeplink.DeeplinkHandler
import com.obvator.paylib.paylibdomain.api.deeplink.PaylibDeeplinkFactory
import com.obvator.paylib.paylibdomain.api.deeplink.interactors.DeeplinkSupportInteractor
import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.paylibdomain.api.invoice.InvoicePaymentInteractor
import com.obvator.paylib.paylibdomain.api.payment.PaymentMethodSelector
import com.obvator.paylib.paylibdomain.api.tinkoff.interactors.TinkoffAvailabilityInteractor
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherState
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaySelector
import com.obvator.paylib.paylibplatform.api.coroutines.CoroutineDispatchers
import javax.inject.Inject

/** The Tinkoff app payment way. */
public class TinkoffWidgetHandlerImpl @Inject constructor(
    private val invoiceHolder: InvoiceHolder,
    private val invoicePaymentInteractor: InvoicePaymentInteractor,
    private val router: InternalPaylibRouter,
    private val config: PaylibConfig,
    private val paymentWaySelector: PaymentWaySelector,
    private val dispatchers: CoroutineDispatchers,
    private val loggerFactory: PaylibLoggerFactory,
    private val deeplinkSupportInteractor: DeeplinkSupportInteractor,
    private val tinkoffAvailabilityInteractor: TinkoffAvailabilityInteractor,
    private val deeplinkHandler: DeeplinkHandler,
    private val launcherState: LauncherState,
    private val paylibDeeplinkFactory: PaylibDeeplinkFactory,
    private val context: Context,
    private val paymentMethodSelector: PaymentMethodSelector,
)
