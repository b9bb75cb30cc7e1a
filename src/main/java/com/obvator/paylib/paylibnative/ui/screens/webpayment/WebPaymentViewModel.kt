package com.obvator.paylib.paylibnative.ui.screens.webpayment

import androidx.lifecycle.ViewModel
import com.obvator.paylib.paylibdomain.api.invoice.InvoicePaymentInteractor
import com.obvator.paylib.paylibdomain.api.payment.PaymentMethodSelector
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsSink
import com.obvator.paylib.paylibnative.ui.common.CommonInteractor
import com.obvator.paylib.paylibnative.ui.common.error.ErrorHandler
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibplatform.api.coroutines.CoroutineDispatchers
import javax.inject.Inject

/** Payment on the web page. */
public class WebPaymentViewModel @Inject constructor(
    private val invoicePaymentInteractor: InvoicePaymentInteractor,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val analytics: AnalyticsSink,
    private val router: InternalPaylibRouter,
    private val commonInteractor: CommonInteractor,
    private val errorHandler: ErrorHandler,
    private val loggerFactory: PaylibLoggerFactory,
    private val dispatchers: CoroutineDispatchers,
    private val paymentMethodSelector: PaymentMethodSelector,
    private val config: PaylibConfig,
) : ViewModel()
