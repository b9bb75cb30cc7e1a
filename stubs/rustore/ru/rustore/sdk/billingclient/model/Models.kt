// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.billingclient.model

/** A purchase moved to [state]. */
class PurchaseEvent(val purchaseId: String, val state: PurchaseState)

enum class PurchaseState { CREATED, PAID, CONFIRMED, CANCELLED }

data class SdkUserId(val value: String?)
