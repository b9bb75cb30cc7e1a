// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.billingclient.provider

/** Gives the payment sheet's theme; the stand-in shows no sheet. */
interface BillingClientThemeProvider
