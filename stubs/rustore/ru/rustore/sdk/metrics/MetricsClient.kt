// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.metrics

/** Sends a metrics event; the stand-in reports to no service. */
class MetricsClient {
    fun a(event: MetricsEvent): Any? = Unit
}
