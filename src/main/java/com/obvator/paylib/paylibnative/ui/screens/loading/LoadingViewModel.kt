package com.obvator.paylib.paylibnative.ui.screens.loading

import androidx.lifecycle.ViewModel
import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.paylibdomain.api.subscriptions.SubscriptionsInteractor
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.core.purchase.models.PurchaseRequestModel
import com.obvator.paylib.paylibnative.ui.core.sbolpay.SbolPayDeeplinkResolver
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.launcher.domain.InvoiceLoader
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherState
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import javax.inject.Inject

/** The first screen, while the invoice loads. */
public class LoadingViewModel @Inject constructor(
    private val invoiceHolder: InvoiceHolder,
    private val invoiceLoader: InvoiceLoader,
    private val purchaseRequestModel: PurchaseRequestModel,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val launcherState: LauncherState,
    private val router: InternalPaylibRouter,
    private val config: PaylibConfig,
    private val sbolPayDeeplinkResolver: SbolPayDeeplinkResolver,
    private val subscriptionsInteractor: SubscriptionsInteractor,
    private val loggerFactory: PaylibLoggerFactory,
) : ViewModel()
