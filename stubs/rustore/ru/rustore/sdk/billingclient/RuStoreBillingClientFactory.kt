// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.billingclient

import android.content.Context
import android.content.Intent
import ru.rustore.sdk.billingclient.provider.logger.ExternalPaymentLoggerFactory
import ru.rustore.sdk.billingclient.usecase.PurchasesUseCase

object RuStoreBillingClientFactory {
    fun create(
        context: Context,
        consoleApplicationId: String,
        deeplinkScheme: String,
        externalPaymentLoggerFactory: ExternalPaymentLoggerFactory? = null,
        debugLogs: Boolean = false,
    ): RuStoreBillingClient {
        val logger = externalPaymentLoggerFactory?.create("RuStoreBillingClient")
        if (debugLogs) logger?.c(null) { "billing client for $consoleApplicationId, scheme $deeplinkScheme" }
        return object : RuStoreBillingClient {
            override val purchases = PurchasesUseCase()
            override fun onNewIntent(intent: Intent?) {
                logger?.c(null) { "onNewIntent ${intent?.data}" }
            }
        }
    }
}
