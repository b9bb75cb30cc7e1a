/*
 * Forwards an SbolAnalyticsEvent to CustomPaylibAnalytics as PaylibEvent.Other, with only the
 * event's name as a metric and an empty list.
 */
package com.obvator.paylib.paylibnative.sbol.analytics

import com.obvator.paylib.paylibnative.api.analytics.CustomPaylibAnalytics
import com.obvator.paylib.paylibnative.api.analytics.PaylibEvent
import com.obvator.paylib.paylibnative.api.analytics.PaylibMetric

public fun CustomPaylibAnalytics.report(event: SbolAnalyticsEvent) {
    logEvent(
        event = PaylibEvent.Other,
        metric = PaylibMetric(
            name = event.name,
            emptyList()
        )
    )
}
