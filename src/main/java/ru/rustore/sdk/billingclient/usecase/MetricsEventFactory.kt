/*
 * Builds a metrics event on demand by passing the stored purchase event model to the shared
 * mapper.
 */
package ru.rustore.sdk.billingclient.usecase

import ru.rustore.sdk.billingclient.analytics.PurchaseEventModel
import ru.rustore.sdk.metrics.MetricsEvent

internal class MetricsEventFactory(
    private val dependencies: MetricsDependencies,
    private val model: PurchaseEventModel,
) : () -> MetricsEvent {

    /**
     * Mapping runs again on each call, so every invoke yields a freshly mapped event.
     */
    override fun invoke(): MetricsEvent = with(dependencies) {
        mapper.map(model)
    }
}
