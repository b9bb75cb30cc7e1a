package com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects

import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaySelector
import javax.inject.Inject

/** Maps payment ways to what the invoice screen shows. */
public class PaymentWayViewObjectMapper @Inject constructor(
    private val config: PaylibConfig,
    private val paymentWaySelector: PaymentWaySelector,
)
