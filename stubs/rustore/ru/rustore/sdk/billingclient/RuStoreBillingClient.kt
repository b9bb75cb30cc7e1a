// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.billingclient

import android.content.Intent
import ru.rustore.sdk.billingclient.usecase.PurchasesUseCase

interface RuStoreBillingClient {
    val purchases: PurchasesUseCase

    /** Hands the store's return intent to the client; the stand-in has no payment sheet to resume. */
    fun onNewIntent(intent: Intent?)

    companion object
}
