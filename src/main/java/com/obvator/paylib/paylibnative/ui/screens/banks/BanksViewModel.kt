package com.obvator.paylib.paylibnative.ui.screens.banks

import android.content.Context
import androidx.lifecycle.ViewModel
import com.obvator.paylib.paylibdomain.api.sbp.interactors.BanksInteractor
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsSink
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.core.interactors.sbp.SbpInteractor
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import javax.inject.Inject

/** The list of banks to pay through. */
public class BanksViewModel @Inject constructor(
    private val analytics: AnalyticsSink,
    private val config: PaylibConfig,
    private val context: Context,
    private val banksInteractor: BanksInteractor,
    private val sbpInteractor: SbpInteractor,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val router: InternalPaylibRouter,
    private val loggerFactory: PaylibLoggerFactory,
) : ViewModel()
