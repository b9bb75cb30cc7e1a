/*
 * Holds the chosen payment way in a state flow, exposed read-only, and reports every choice to
 * analytics.
 */
package com.obvator.paylib.paylibnative.ui.widgets.paymentways

import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsSink
import com.obvator.paylib.paylibnative.ui.analytics.reportPaymentWaySelected
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWays.PaymentWay2
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Keeps the payment way chosen on the invoice screen; one per payment. */
public class PaymentWaysController @Inject constructor(
    private val analytics: AnalyticsSink,
) : PaymentWaySelector {
    /**
     * The flow holds null until select first runs.
     */
    private val selectedWay = MutableStateFlow<PaymentWay2?>(null)

    override fun getSelectedWay(): StateFlow<PaymentWay2?> = selectedWay

    /**
     * Choosing the same way twice emits nothing new to collectors, yet analytics still gets both
     * reports.
     */
    public fun select(way: PaymentWay2) {
        selectedWay.value = way
        analytics.reportPaymentWaySelected(way)
    }
}
