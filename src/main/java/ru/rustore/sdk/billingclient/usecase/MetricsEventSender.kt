/*
 * Hands a metrics event to the metrics client from the shared dependencies and returns that call's
 * result unchanged.
 */
package ru.rustore.sdk.billingclient.usecase

import ru.rustore.sdk.metrics.MetricsEvent

internal class MetricsEventSender(
    private val dependencies: MetricsDependencies,
) : (MetricsEvent) -> Any? {

    override fun invoke(dto: MetricsEvent): Any? = with(dependencies) {
        metricsClient.a(dto)
    }
}
