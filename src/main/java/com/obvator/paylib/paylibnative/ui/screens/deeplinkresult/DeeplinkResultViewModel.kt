package com.obvator.paylib.paylibnative.ui.screens.deeplinkresult

import androidx.lifecycle.ViewModel
import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsSink
import com.obvator.paylib.paylibnative.ui.common.CommonInteractor
import com.obvator.paylib.paylibnative.ui.common.error.ErrorHandler
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.launcher.domain.InvoiceLoader
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherState
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import javax.inject.Inject

/** The result a bank app returned. */
public class DeeplinkResultViewModel @Inject constructor(
    private val analytics: AnalyticsSink,
    private val invoiceHolder: InvoiceHolder,
    private val router: InternalPaylibRouter,
    private val launcherState: LauncherState,
    private val commonInteractor: CommonInteractor,
    private val errorHandler: ErrorHandler,
    private val config: PaylibConfig,
    private val invoiceLoader: InvoiceLoader,
    private val loggerFactory: PaylibLoggerFactory,
) : ViewModel()
