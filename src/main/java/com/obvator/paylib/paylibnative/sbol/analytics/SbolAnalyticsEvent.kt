package com.obvator.paylib.paylibnative.sbol.analytics

/** An analytics event of the bank app payment, reported by its name. */
public interface SbolAnalyticsEvent {
    public val name: String
}
