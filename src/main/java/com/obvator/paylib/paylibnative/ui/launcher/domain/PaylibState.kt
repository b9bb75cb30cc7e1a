package com.obvator.paylib.paylibnative.ui.launcher.domain

import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsPaymentWay

/** What the payment sheet was started for. */
public sealed class PaylibState {
    public object Empty : PaylibState()

    /** Paying an invoice; way is the way already chosen for it, if any. */
    public data class Invoice(val invoiceId: String, val way: AnalyticsPaymentWay?) : PaylibState()
}
