package com.obvator.paylib.paylibnative.ui.screens.payment

import androidx.lifecycle.ViewModel
import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.paylibdomain.api.invoice.InvoicePaymentInteractor
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsSink
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsWayProvider
import com.obvator.paylib.paylibnative.ui.common.CommonInteractor
import com.obvator.paylib.paylibnative.ui.common.error.ErrorHandler
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.deviceauth.DeviceAuthHandler
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import javax.inject.Inject

/** The payment in progress. */
public class PaymentViewModel @Inject constructor(
    private val analytics: AnalyticsSink,
    private val deviceAuthHandler: DeviceAuthHandler,
    private val invoiceHolder: InvoiceHolder,
    private val invoicePaymentInteractor: InvoicePaymentInteractor,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val router: InternalPaylibRouter,
    private val config: PaylibConfig,
    private val paymentWayAnalytics: AnalyticsWayProvider,
    private val commonInteractor: CommonInteractor,
    private val errorHandler: ErrorHandler,
) : ViewModel()
