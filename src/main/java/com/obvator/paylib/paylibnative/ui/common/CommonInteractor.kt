package com.obvator.paylib.paylibnative.ui.common

import com.obvator.paylib.paylibdomain.api.invoice.InvoicePaymentInteractor
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsSink
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.core.purchase.models.PurchaseModel
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherFinisher
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherState
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import javax.inject.Inject

/** What the payment screens share. */
public class CommonInteractor @Inject constructor(
    private val analytics: AnalyticsSink,
    private val config: PaylibConfig,
    private val purchaseModel: PurchaseModel,
    private val invoicePaymentInteractor: InvoicePaymentInteractor,
    private val launcherState: LauncherState,
    private val launcherFinisher: LauncherFinisher,
    private val router: InternalPaylibRouter,
    private val loggerFactory: PaylibLoggerFactory,
)
