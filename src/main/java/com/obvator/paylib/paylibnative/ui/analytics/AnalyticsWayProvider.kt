package com.obvator.paylib.paylibnative.ui.analytics

/**
 * May return null, so callers must handle an absent way.
 */
public interface AnalyticsWayProvider {
    /** Get way for analytics. */
    public fun getAnalyticsWay(): AnalyticsPaymentWay?
}
