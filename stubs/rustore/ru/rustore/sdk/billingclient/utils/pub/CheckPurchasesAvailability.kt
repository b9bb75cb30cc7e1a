// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.billingclient.utils.pub

import android.content.Context
import ru.rustore.sdk.billingclient.RuStoreBillingClient
import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult
import ru.rustore.sdk.core.tasks.Task
import ru.rustore.sdk.core.util.RuStoreUtils

/** Purchases are available only where the store app is installed. */
fun RuStoreBillingClient.Companion.checkPurchasesAvailability(context: Context): Task<FeatureAvailabilityResult> =
    Task.completed(
        if (RuStoreUtils.isRuStoreInstalled(context)) FeatureAvailabilityResult.Available
        else FeatureAvailabilityResult.Unavailable(IllegalStateException("RuStore is not installed"))
    )
