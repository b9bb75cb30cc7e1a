/*
 * Drives the card-saving screen: it starts with loading off, takes the sandbox flag from config,
 * and on either pay action reports analytics, shows loading and routes to web payment.
 */
package com.obvator.paylib.paylibnative.ui.screens.cardsaving

import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsSink
import com.obvator.paylib.paylibnative.ui.analytics.reportSaveCardToggled
import com.obvator.paylib.paylibnative.ui.common.viewmodel.BaseViewModel2
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibnative.ui.routing.RoutingScreen
import com.obvator.paylib.paylibnative.ui.screens.webpayment.viewobjects.WebPaymentVO
import javax.inject.Inject

internal class CardSavingViewModel @Inject constructor(
    private val router: InternalPaylibRouter,
    private val analytics: AnalyticsSink,
    private val config: PaylibConfig
) : BaseViewModel2<CardSavingViewState>() {

    override fun createInitialState(): CardSavingViewState =
        CardSavingViewState(isLoading = false, isSandbox = false)

    init {
        // Replaces the false sandbox default from createInitialState with the value read from
        // config.
        reduceState { copy(isSandbox = config.isSandbox()) }
    }

    /**
     * Invoice details and cards get explicit routes; any other screen, or null, falls back to
     * plain back navigation.
     */
    fun navigateBack(previousScreen: RoutingScreen?) {
        when (previousScreen) {
            RoutingScreen.INVOICE_DETAILS -> {
                router.navigateToInvoiceDetails()
            }
            RoutingScreen.CARDS -> router.navigateToCards()
            else -> router.back()
        }
    }

    fun onPayClicked() {
        analytics.reportSaveCardToggled(false)
        setLoading()
        router.navigate(WebPaymentVO(false, false, null, false))
    }

    /**
     * Differs from onPayClicked only in passing true as the analytics flag and as the first
     * WebPaymentVO argument.
     */
    fun onSandboxPayClicked() {
        analytics.reportSaveCardToggled(true)
        setLoading()
        router.navigate(WebPaymentVO(true, false, null, false))
    }

    /**
     * Set before navigating; nothing in this class turns loading off again.
     */
    private fun setLoading() {
        reduceState { copy(isLoading = true) }
    }
}
