// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.billingclient.deeplink

import android.content.Context

/** The deeplink the payment sheet returns to. */
class DeeplinkHandler2(val context: Context, val deeplink: String)
