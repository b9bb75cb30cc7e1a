/*
 * A host hook that receives an analytics event together with its named metric values.
 */
package com.obvator.paylib.paylibnative.api.analytics

/** The host's analytics. */
public interface CustomPaylibAnalytics {
    public fun logEvent(event: PaylibEvent, metric: PaylibMetric)
}
