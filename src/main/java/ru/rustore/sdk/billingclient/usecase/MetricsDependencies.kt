/*
 * Bundles the metrics mapper and the metrics client so the metrics event factory and sender share
 * one holder.
 */
package ru.rustore.sdk.billingclient.usecase

import ru.rustore.sdk.billingclient.mapper.MetricsMapper
import ru.rustore.sdk.metrics.MetricsClient

internal class MetricsDependencies(
    val mapper: MetricsMapper,
    val metricsClient: MetricsClient,
)
