/*
 * Decides which payment way analytics events are attributed to. It first asks stateAnalyticsWay
 * about the current launcher state. Only when that gives null does it fall back to the selector's
 * current PaymentWay2, converted to AnalyticsPaymentWay.
 */
package com.obvator.paylib.paylibnative.ui.analytics

import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherState
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaySelector
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWays.PaymentWay2
import javax.inject.Inject

/** Payment way selector and state in paylibStateManager: combine it together. */
public class PaymentWayAnalytics @Inject constructor(
    private val paylibStateManager: LauncherState,
    private val paymentWaySelector: PaymentWaySelector,
) : AnalyticsWayProvider {

    /**
     * Returns null when the state gives nothing and no way is selected.
     */
    override fun getAnalyticsWay() =
        stateAnalyticsWay(state = paylibStateManager.getPaylibState()) // state has a higher priority
            ?:paymentWaySelector.getSelectedWay().value?.toAnalyticsWay() // get way in use for analytics

    private fun PaymentWay2.toAnalyticsWay() = when (this) {
        PaymentWay2.BISTRO -> AnalyticsPaymentWay.BISTRO
        PaymentWay2.TINKOFF -> AnalyticsPaymentWay.TINKOFF
        PaymentWay2.CARD -> AnalyticsPaymentWay.CARD
        PaymentWay2.MOBILE -> AnalyticsPaymentWay.MOBILE
        PaymentWay2.SBOLPAY -> AnalyticsPaymentWay.SBOLPAY
        // WEBPAY has no same-named analytics value and is reported as NEW.
        PaymentWay2.WEBPAY -> AnalyticsPaymentWay.NEW
    }
}
