// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.billingclient.analytics

/** Collects the payment sheet's analytics events; the stand-in sends them nowhere. */
class AnalyticsTracker
