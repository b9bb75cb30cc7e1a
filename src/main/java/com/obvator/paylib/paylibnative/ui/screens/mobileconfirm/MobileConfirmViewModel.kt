package com.obvator.paylib.paylibnative.ui.screens.mobileconfirm

import android.content.Context
import androidx.lifecycle.ViewModel
import com.obvator.paylib.paylibdomain.api.mobileb.interactors.MoblieBOtpCodeInteractor
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsSink
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import javax.inject.Inject

/** Confirms a phone-balance payment. */
public class MobileConfirmViewModel @Inject constructor(
    private val context: Context,
    private val otpCodeInteractor: MoblieBOtpCodeInteractor,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val router: InternalPaylibRouter,
    private val otpCodeValidator: OtpCodeValidator,
    private val analytics: AnalyticsSink,
    private val config: PaylibConfig,
) : ViewModel()
