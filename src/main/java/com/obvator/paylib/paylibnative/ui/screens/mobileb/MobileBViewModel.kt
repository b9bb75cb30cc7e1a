package com.obvator.paylib.paylibnative.ui.screens.mobileb

import androidx.lifecycle.ViewModel
import com.obvator.paylib.paylibdomain.api.mobileb.interactors.MobileBPaymentsInteractor
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsSink
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import javax.inject.Inject

/** Payment from the phone balance. */
public class MobileBViewModel @Inject constructor(
    private val finishCodeReceiver: FinishCodeReceiver,
    private val mobileBPaymentsInteractor: MobileBPaymentsInteractor,
    private val router: InternalPaylibRouter,
    private val analytics: AnalyticsSink,
    private val config: PaylibConfig,
) : ViewModel()
