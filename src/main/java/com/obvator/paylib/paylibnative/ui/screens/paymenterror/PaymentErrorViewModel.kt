/*
 * Declares the payment error view model, which is built by constructor injection.
 */
package com.obvator.paylib.paylibnative.ui.screens.paymenterror

import androidx.lifecycle.ViewModel
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsSink
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsWayProvider
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import javax.inject.Inject

/**
 * The analytics sink, finish code receiver, router, payment way analytics provider and config
 * arrive through the constructor and are kept as private read-only fields.
 */
public class PaymentErrorViewModel @Inject constructor(
    private val analytics: AnalyticsSink,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val router: InternalPaylibRouter,
    private val paymentWayAnalytics: AnalyticsWayProvider,
    private val config: PaylibConfig,
) : ViewModel()
