package com.obvator.paylib.paylibnative.ui.analytics

import com.obvator.paylib.paylibnative.ui.launcher.domain.PaylibState

/** The way an invoice is being paid by, as the launcher state tells it; null when it tells none. */
public fun stateAnalyticsWay(state: PaylibState): AnalyticsPaymentWay? =
    when (state) {
        is PaylibState.Invoice -> state.way
        PaylibState.Empty -> null
    }
