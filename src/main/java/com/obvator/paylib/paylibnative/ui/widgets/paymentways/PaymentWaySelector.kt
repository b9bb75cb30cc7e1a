package com.obvator.paylib.paylibnative.ui.widgets.paymentways

import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWays.PaymentWay2
import kotlinx.coroutines.flow.StateFlow

public interface PaymentWaySelector {
    /** The way chosen; null until one is. */
    public fun getSelectedWay(): StateFlow<PaymentWay2?>
}
