// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.billingclient.logging

import ru.rustore.sdk.billingclient.provider.logger.ExternalPaymentLogger
import ru.rustore.sdk.billingclient.provider.logger.ExternalPaymentLoggerFactory

/** Gives a logger for a tag from the app's logger factory. */
class ExternalPaymentLoggerAdapter(private val factory: ExternalPaymentLoggerFactory) {
    fun get(tag: String): ExternalPaymentLogger = factory.create(tag)
}
