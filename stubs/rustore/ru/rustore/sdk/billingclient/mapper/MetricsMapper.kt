// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.billingclient.mapper

import ru.rustore.sdk.billingclient.analytics.PurchaseEventModel
import ru.rustore.sdk.metrics.MetricsEvent

class MetricsMapper {
    fun map(model: PurchaseEventModel): MetricsEvent = MetricsEvent(model.eventName, model.params)
}
