/*
 * Receives each AnalyticsEvent the report extensions build.
 */
package com.obvator.paylib.paylibnative.ui.analytics

public interface AnalyticsSink {
    public fun send(event: AnalyticsEvent)
}
