/*
 * Declares the payment success view model, which is built by constructor injection and also holds
 * coroutine dispatchers and the invoice holder.
 */
package com.obvator.paylib.paylibnative.ui.screens.paymentsuccess

import androidx.lifecycle.ViewModel
import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsSink
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsWayProvider
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibplatform.api.coroutines.CoroutineDispatchers
import javax.inject.Inject

/**
 * All seven collaborators, from the analytics sink through the payment way analytics provider,
 * arrive through the constructor and are kept as private read-only fields, so the injection graph
 * must provide each of them.
 */
public class PaymentSuccessViewModel @Inject constructor(
    private val analytics: AnalyticsSink,
    private val dispatchers: CoroutineDispatchers,
    private val invoiceHolder: InvoiceHolder,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val router: InternalPaylibRouter,
    private val config: PaylibConfig,
    private val paymentWayAnalytics: AnalyticsWayProvider,
) : ViewModel()
